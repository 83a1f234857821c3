package org.ow2.dragon.persistence.dao.technology;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironment;

/**
 * Data access to the execution environments.
 */
public class ExecutionEnvironmentDAO extends GenericHibernateDAOImpl<ExecutionEnvironment, String> {
}
