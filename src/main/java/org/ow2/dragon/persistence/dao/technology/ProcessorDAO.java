package org.ow2.dragon.persistence.dao.technology;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.technology.Processor;

/**
 * Data access to the processors.
 */
public class ProcessorDAO extends GenericHibernateDAOImpl<Processor, String> {
}
