/*
 * Base class for the service tests. It loads the Spring context of the service layer, runs each
 * test method in a transaction and empties the full-text index before each test. The subclasses
 * use the Hibernate session it exposes.
 */
package org.ow2.dragon.service;

import javax.annotation.Resource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.search.FullTextSession;
import org.hibernate.search.Search;
import org.junit.Assert;
import org.junit.Before;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base of the service tests: the Spring context of the service layer over the in-memory
 * database, each test method in a transaction that is rolled back, and an empty full-text index
 * at its start (the rollback does not reach the index).
 */
@ContextConfiguration(locations = {"classpath:applicationContext-test-hibernate.xml",
        "classpath:applicationContext-test-jdbc.xml", "classpath:applicationContext-transaction.xml",
        "classpath:applicationContext-annotation.xml", "classpath:applicationContext-test-cxf.xml",
        "classpath:applicationContext-service.xml", "classpath:applicationContext-test-repository.xml",
        "classpath:applicationContext-aop.xml"})
@Transactional
public abstract class CommonServiceConfig extends Assert {

    @Resource
    private SessionFactory sessionFactory;

    @Before
    public void purgeIndex() {
        // Purging every indexed type and then flushing applies the purge to the index at once, so
        // entries left by an earlier test cannot show up in this test's searches.
        getFullTextSession().purgeAll(Object.class);
        getFullTextSession().flushToIndexes();
    }

    protected Session getHibernateSession() {
        return sessionFactory.getCurrentSession();
    }

    // The full-text session wraps the current transactional session, so it sees the same entities
    // and transaction as the test.
    protected FullTextSession getFullTextSession() {
        return Search.getFullTextSession(getHibernateSession());
    }
}
