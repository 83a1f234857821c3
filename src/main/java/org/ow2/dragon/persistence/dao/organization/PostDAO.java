package org.ow2.dragon.persistence.dao.organization;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;

import org.ow2.dragon.persistence.bo.organization.Post;

/**
 * Data access to the posts.
 */
public class PostDAO extends GenericHibernateDAOImpl<Post, String> {
}
