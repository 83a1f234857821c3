/*
 * Adds to the generic endpoint DAO a query for the endpoints whose execution environment runs on a
 * given processor.
 */
package org.ow2.dragon.persistence.dao.deployment;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;
import com.ebmwebsourcing.webcommons.persistence.dao.util.RequestOptions;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.ow2.dragon.persistence.bo.deployment.Endpoint;

/**
 * Data access to the endpoints.
 */
public class EndpointDAO extends GenericHibernateDAOImpl<Endpoint, String> {

    /**
     * @return the endpoints hosted on the execution environments of the processor
     */
    public List<Endpoint> getEpsHostedOnProcessor(String processorId, RequestOptions options) {
        // The alias joins each endpoint to its execution environment, so the restriction can
        // follow it to the host processor's id; createCriteria applies the caller's options.
        return list(createCriteria(options).createAlias("executionEnvironment", "execEnv").add(
                Restrictions.eq("execEnv.hostProcessor.id", processorId)));
    }
}
