package org.ow2.dragon.persistence.dao.common;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.common.TModel;

/**
 * Data access to the tModels.
 */
public class TModelDAO extends GenericHibernateDAOImpl<TModel, String> {
}
