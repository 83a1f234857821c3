/*
 * Stand-in for the maker's persistence library (com.ebmwebsourcing.webcommons), which is not
 * available: written from the project's callers only.
 */
package com.ebmwebsourcing.webcommons.persistence.dao;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.util.Version;
import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.search.FullTextSession;
import org.hibernate.search.Search;

import com.ebmwebsourcing.webcommons.persistence.dao.util.RequestOptions;

/**
 * Generic Hibernate DAO over the session bound to the current transaction. The entity class is
 * the first type argument of the subclass.
 *
 * @param <T> the entity
 * @param <PK> the type of its identifier
 */
public abstract class GenericHibernateDAOImpl<T, PK extends Serializable> {

    private final Class<T> persistentClass;

    private SessionFactory sessionFactory;

    @SuppressWarnings("unchecked")
    protected GenericHibernateDAOImpl() {
        this.persistentClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    protected Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    public T save(T entity) {
        getSession().saveOrUpdate(entity);
        return entity;
    }

    @SuppressWarnings("unchecked")
    public T get(PK id) {
        return (T) getSession().get(persistentClass, id);
    }

    public void remove(T entity) {
        getSession().delete(entity);
    }

    public List<T> getAll(RequestOptions options) {
        return list(createCriteria(options));
    }

    /**
     * Entities whose property properties[i] equals values[i], for every i.
     */
    public List<T> searchEquals(String[] values, String[] properties, RequestOptions options) {
        Criteria criteria = createCriteria(options);
        boolean caseSensitive = options != null && options.isCaseSensitive();
        for (int i = 0; i < properties.length; i++) {
            criteria.add(caseSensitive ? Restrictions.eq(properties[i], values[i])
                    : Restrictions.eq(properties[i], values[i]).ignoreCase());
        }
        return list(criteria);
    }

    /**
     * Full-text search: the Lucene query searchCriteria run over the given index fields.
     */
    @SuppressWarnings("unchecked")
    public List<T> searchLucene(String searchCriteria, String[] fields, RequestOptions options)
            throws ParseException {
        FullTextSession session = Search.getFullTextSession(getSession());
        MultiFieldQueryParser parser = new MultiFieldQueryParser(Version.LUCENE_31, fields, session
                .getSearchFactory().getAnalyzer(persistentClass));
        List<T> result = session.createFullTextQuery(parser.parse(searchCriteria), persistentClass)
                .list();
        if (options != null && options.getSortCriteria() != null) {
            final ClassMetadata metadata = sessionFactory.getClassMetadata(persistentClass);
            final String property = options.getSortCriteria();
            final int direction = options.isSortAscendingly() ? 1 : -1;
            Collections.sort(result, new Comparator<T>() {
                @SuppressWarnings({"rawtypes"})
                public int compare(T o1, T o2) {
                    Comparable v1 = (Comparable) metadata.getPropertyValue(o1, property, EntityMode.POJO);
                    Comparable v2 = (Comparable) metadata.getPropertyValue(o2, property, EntityMode.POJO);
                    return direction * (v1 == null ? (v2 == null ? 0 : -1) : v2 == null ? 1 : v1.compareTo(v2));
                }
            });
        }
        return result;
    }

    /**
     * A criteria on the entity, sorted as the options say.
     */
    protected Criteria createCriteria(RequestOptions options) {
        Criteria criteria = getSession().createCriteria(persistentClass);
        if (options != null && options.getSortCriteria() != null) {
            criteria.addOrder(options.isSortAscendingly() ? Order.asc(options.getSortCriteria())
                    : Order.desc(options.getSortCriteria()));
        }
        return criteria;
    }

    @SuppressWarnings("unchecked")
    protected List<T> list(Criteria criteria) {
        return criteria.list();
    }
}
