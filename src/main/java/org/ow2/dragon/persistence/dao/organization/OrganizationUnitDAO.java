package org.ow2.dragon.persistence.dao.organization;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.organization.OrganizationUnit;

/**
 * Data access to the organization units.
 */
public class OrganizationUnitDAO extends GenericHibernateDAOImpl<OrganizationUnit, String> {
}
