package org.ow2.dragon.persistence.dao.technology;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironmentManager;

/**
 * Data access to the execution environment managers.
 */
public class ExecutionEnvironmentManagerDAO extends GenericHibernateDAOImpl<ExecutionEnvironmentManager, String> {
}
