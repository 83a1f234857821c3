/*
 * Keeps the registry's runtime technology (runtime managers, execution environments, processors,
 * federations and endpoints) in the DAOs. It fills this from the managers' web services. A manager
 * is registered by URL after a CXF client reads its name. Synchronizing asks the manager for its
 * environments and matches each, with its host processor and federation, to stored entities by
 * exact name. It updates or creates them, adds endpoints it has not seen by name, and links the
 * environment to the manager. Reads, listings and Lucene searches share the generic get, search
 * and toTOs helpers, so every lookup by id fails with TechnologyException when nothing is found.
 * Removing a processor or federation first unlinks the environments that point at it.
 */
package org.ow2.dragon.service.technology;

import com.ebmwebsourcing.webcommons.persistence.dao.GenericHibernateDAOImpl;
import com.ebmwebsourcing.webcommons.persistence.dao.util.RequestOptions;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceException;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.lucene.queryParser.ParseException;
import org.ow2.dragon.api.service.technology.TechnologyException;
import org.ow2.dragon.api.service.technology.TechnologyManager;
import org.ow2.dragon.api.to.RequestOptionsTO;
import org.ow2.dragon.api.to.deployment.EndpointTO;
import org.ow2.dragon.api.to.technology.EnvironmentFederationTO;
import org.ow2.dragon.api.to.technology.ExecEnvManagerSearchProperties;
import org.ow2.dragon.api.to.technology.ExecEnvSearchProperties;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentManagerTO;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentTO;
import org.ow2.dragon.api.to.technology.FederationSearchProperties;
import org.ow2.dragon.api.to.technology.ProcessorSearchProperties;
import org.ow2.dragon.api.to.technology.ProcessorTO;
import org.ow2.dragon.persistence.bo.deployment.Endpoint;
import org.ow2.dragon.persistence.bo.technology.EnvironmentFederation;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironment;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironmentManager;
import org.ow2.dragon.persistence.bo.technology.Processor;
import org.ow2.dragon.persistence.dao.deployment.EndpointDAO;
import org.ow2.dragon.persistence.dao.technology.EnvironmentFederationDAO;
import org.ow2.dragon.persistence.dao.technology.ExecutionEnvironmentDAO;
import org.ow2.dragon.persistence.dao.technology.ExecutionEnvironmentManagerDAO;
import org.ow2.dragon.persistence.dao.technology.ProcessorDAO;
import org.ow2.dragon.service.TransfertObjectAssembler;

/**
 * Runtime technology, stored through the DAOs and synchronized from the runtime managers' web
 * services, called through CXF.
 */
public class TechnologyManagerImpl implements TechnologyManager {

    @Resource
    private ExecutionEnvironmentManagerDAO executionEnvironmentManagerDAO;

    @Resource
    private ExecutionEnvironmentDAO executionEnvironmentDAO;

    @Resource
    private ProcessorDAO processorDAO;

    @Resource
    private EnvironmentFederationDAO environmentFederationDAO;

    @Resource
    private EndpointDAO endpointDAO;

    @Resource
    private TransfertObjectAssembler transfertObjectAssembler;

    /**
     * The manager's name comes from a live call, so a manager that cannot be reached is never
     * stored.
     */
    public String addRuntimeManager(String url) throws TechnologyException {
        ExecutionEnvironmentManager manager = new ExecutionEnvironmentManager();
        try {
            // A new CXF proxy is built for the URL on every call; none is cached between calls.
            manager.setName(createClient(url).getProperties().getName());
        } catch (WebServiceException e) {
            throw new TechnologyException("Cannot reach the runtime manager at " + url, e);
        }
        manager.setUrl(url);
        return executionEnvironmentManagerDAO.save(manager).getId();
    }

    /**
     * Fails with TechnologyException for an unknown manager id, before any remote call.
     */
    public void synchronizeManagedExecEnv(String runtimeManagerId) throws TechnologyException {
        ExecutionEnvironmentManager manager = get(executionEnvironmentManagerDAO, runtimeManagerId);
        List<org.ow2.dragon.connection.api.to.ExecutionEnvironment> execEnvTOs;
        try {
            // The whole list is fetched before anything is written, so an unreachable manager
            // changes nothing in the registry.
            execEnvTOs = createClient(manager.getUrl()).getManagedExecutionEnvironments();
        } catch (WebServiceException e) {
            throw new TechnologyException("Cannot reach the runtime manager at " + manager.getUrl(), e);
        }
        for (org.ow2.dragon.connection.api.to.ExecutionEnvironment execEnvTO : execEnvTOs) {
            // Environments are matched by exact, case-sensitive name across all stored
            // environments, not only those of this manager; a matching name updates the existing
            // entity rather than adding a second one.
            ExecutionEnvironment execEnv = getByName(executionEnvironmentDAO, execEnvTO.getName());
            if (execEnv == null) {
                execEnv = new ExecutionEnvironment();
                execEnv.setName(execEnvTO.getName());
            }
            execEnv.setIpv4Address(execEnvTO.getIpv4Address());
            execEnv.setType(execEnvTO.getType());
            execEnv.setRoleInFederation(execEnvTO.getRoleInFederation());
            // Enum values from the web service are stored by their name(); null stays null.
            execEnv.setEnvType(execEnvTO.getEnvType() == null ? null : execEnvTO.getEnvType().name());
            // Host processor and federation are themselves upserted by name and saved before the
            // environment is saved, so the environment refers to stored entities.
            execEnv.setHostProcessor(execEnvTO.getHostProcessor() == null ? null : synchronize(execEnvTO
                    .getHostProcessor()));
            execEnv.setParentFederation(execEnvTO.getParentFederation() == null ? null : synchronize(execEnvTO
                    .getParentFederation()));
            // Only the local part of each endpoint's qualified name is kept, and addEndpoint skips
            // names already present, so repeated synchronizations do not duplicate endpoints;
            // endpoints no longer reported are not removed.
            if (execEnvTO.getEndpoints() != null) {
                for (org.ow2.dragon.connection.api.to.Endpoint endpointTO : execEnvTO.getEndpoints()) {
                    addEndpoint(execEnv, endpointTO.getName().getLocalPart());
                }
            }
            executionEnvironmentDAO.save(execEnv);
            // The contains check keeps the manager's list free of duplicates when the same
            // environment is synchronized again.
            if (!manager.getManagedExecEnvs().contains(execEnv)) {
                manager.getManagedExecEnvs().add(execEnv);
            }
        }
    }

    public ExecutionEnvironmentManagerTO getRuntimeManager(String runtimeManagerId) throws TechnologyException {
        return transfertObjectAssembler.toExecutionEnvironmentManagerTO(get(executionEnvironmentManagerDAO,
                runtimeManagerId));
    }

    public void removeRuntimeManager(String runtimeManagerId) throws TechnologyException {
        executionEnvironmentManagerDAO.remove(get(executionEnvironmentManagerDAO, runtimeManagerId));
    }

    public List<ExecutionEnvironmentManagerTO> getAllExecutionEnvironmentManagers(RequestOptionsTO options) {
        return toTOs(executionEnvironmentManagerDAO.getAll(toRequestOptions(options)),
                transfertObjectAssembler::toExecutionEnvironmentManagerTO);
    }

    public List<ExecutionEnvironmentManagerTO> searchExecutionEnvironmentManagers(String searchCriteria,
            List<ExecEnvManagerSearchProperties> searchedProperties, RequestOptionsTO options)
            throws TechnologyException {
        // The same search helper serves all four entity kinds; only the DAO, the property enum and
        // the TO mapping differ.
        return search(executionEnvironmentManagerDAO, searchCriteria, transfertObjectAssembler.toSearchedFields(
                searchedProperties, ExecEnvManagerSearchProperties.values(), ExecEnvManagerSearchProperties::getFields),
                options, transfertObjectAssembler::toExecutionEnvironmentManagerTO);
    }

    public ExecutionEnvironmentTO getExecutionEnvironment(String execEnvId) throws TechnologyException {
        return transfertObjectAssembler.toExecutionEnvironmentTO(get(executionEnvironmentDAO, execEnvId));
    }

    /**
     * Removes the environment with its endpoints.
     */
    public void removeExecutionEnvironment(String execEnvId) throws TechnologyException {
        executionEnvironmentDAO.remove(get(executionEnvironmentDAO, execEnvId));
    }

    public List<ExecutionEnvironmentTO> getAllExecutionEnvironments(RequestOptionsTO options) {
        return toTOs(executionEnvironmentDAO.getAll(toRequestOptions(options)),
                transfertObjectAssembler::toExecutionEnvironmentTO);
    }

    /**
     * Environments are found through an equality search on hostProcessor.id;
     * getExecEnvsInFederation does the same on parentFederation.id.
     */
    public List<ExecutionEnvironmentTO> getExecEnvsHostedOnProcessor(String processorId, RequestOptionsTO options) {
        return toTOs(getExecEnvsReferencing("hostProcessor", processorId, toRequestOptions(options)),
                transfertObjectAssembler::toExecutionEnvironmentTO);
    }

    public List<ExecutionEnvironmentTO> getExecEnvsInFederation(String envFedId, RequestOptionsTO options) {
        return toTOs(getExecEnvsReferencing("parentFederation", envFedId, toRequestOptions(options)),
                transfertObjectAssembler::toExecutionEnvironmentTO);
    }

    public List<ExecutionEnvironmentTO> searchExecutionEnvironments(String searchCriteria,
            List<ExecEnvSearchProperties> searchedProperties, RequestOptionsTO options) throws TechnologyException {
        return search(executionEnvironmentDAO, searchCriteria, transfertObjectAssembler.toSearchedFields(
                searchedProperties, ExecEnvSearchProperties.values(), ExecEnvSearchProperties::getFields), options,
                transfertObjectAssembler::toExecutionEnvironmentTO);
    }

    public ProcessorTO getProcessor(String processorId) throws TechnologyException {
        return transfertObjectAssembler.toProcessorTO(get(processorDAO, processorId));
    }

    /**
     * Removes the processor; the environments it hosted are left without a host.
     */
    public void removeProcessor(String processorId) throws TechnologyException {
        // Lookup first, so an unknown id throws before any environment is changed.
        Processor processor = get(processorDAO, processorId);
        // Null options are passed here, so every referencing environment is unlinked, not one page
        // of them, before the processor is removed.
        for (ExecutionEnvironment execEnv : getExecEnvsReferencing("hostProcessor", processorId, null)) {
            execEnv.setHostProcessor(null);
        }
        processorDAO.remove(processor);
    }

    public List<ProcessorTO> getAllProcessors(RequestOptionsTO options) {
        return toTOs(processorDAO.getAll(toRequestOptions(options)), transfertObjectAssembler::toProcessorTO);
    }

    public List<ProcessorTO> searchProcessors(String searchCriteria, List<ProcessorSearchProperties> searchedProperties,
            RequestOptionsTO options) throws TechnologyException {
        return search(processorDAO, searchCriteria, transfertObjectAssembler.toSearchedFields(searchedProperties,
                ProcessorSearchProperties.values(), ProcessorSearchProperties::getFields), options,
                transfertObjectAssembler::toProcessorTO);
    }

    public EnvironmentFederationTO getEnvironmentFederation(String envFedId) throws TechnologyException {
        return transfertObjectAssembler.toEnvironmentFederationTO(get(environmentFederationDAO, envFedId));
    }

    /**
     * Removes the federation; its members are left without a federation.
     */
    public void removeEnvironmentFederation(String envFedId) throws TechnologyException {
        EnvironmentFederation federation = get(environmentFederationDAO, envFedId);
        for (ExecutionEnvironment execEnv : getExecEnvsReferencing("parentFederation", envFedId, null)) {
            execEnv.setParentFederation(null);
        }
        environmentFederationDAO.remove(federation);
    }

    public List<EnvironmentFederationTO> getAllEnvironmentFederations(RequestOptionsTO options) {
        return toTOs(environmentFederationDAO.getAll(toRequestOptions(options)),
                transfertObjectAssembler::toEnvironmentFederationTO);
    }

    public List<EnvironmentFederationTO> searchEnvironmentFederations(String searchCriteria,
            List<FederationSearchProperties> searchedProperties, RequestOptionsTO options)
            throws TechnologyException {
        return search(environmentFederationDAO, searchCriteria, transfertObjectAssembler.toSearchedFields(
                searchedProperties, FederationSearchProperties.values(), FederationSearchProperties::getFields),
                options, transfertObjectAssembler::toEnvironmentFederationTO);
    }

    public List<EndpointTO> getEpsHostedOnExecEnv(String execEnvId, RequestOptionsTO options) {
        // Endpoints are matched on the id of their executionEnvironment property, the link that
        // addEndpoint sets.
        return toTOs(endpointDAO.searchEquals(new String[] {execEnvId}, new String[] {"executionEnvironment.id"},
                toRequestOptions(options)), transfertObjectAssembler::toEndpointTO);
    }

    public List<EndpointTO> getEpsHostedOnProcessor(String processorId, RequestOptionsTO options) {
        return toTOs(endpointDAO.getEpsHostedOnProcessor(processorId, toRequestOptions(options)),
                transfertObjectAssembler::toEndpointTO);
    }

    /**
     * The proxy is typed on the connection API's ExecutionEnvironmentManager interface and points
     * at the given URL; its remote calls can throw WebServiceException, which callers turn into
     * TechnologyException.
     */
    private org.ow2.dragon.connection.api.service.ExecutionEnvironmentManager createClient(String url) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(org.ow2.dragon.connection.api.service.ExecutionEnvironmentManager.class);
        factory.setAddress(url);
        return (org.ow2.dragon.connection.api.service.ExecutionEnvironmentManager) factory.create();
    }

    /**
     * Upserts a processor by exact name: address and type are overwritten from the web service
     * value, and the entity returned by save is what the environment links to.
     */
    private Processor synchronize(org.ow2.dragon.connection.api.to.Processor processorTO) {
        Processor processor = getByName(processorDAO, processorTO.getName());
        if (processor == null) {
            processor = new Processor();
            processor.setName(processorTO.getName());
        }
        processor.setIpv4Address(processorTO.getIpv4Address());
        processor.setType(processorTO.getType());
        return processorDAO.save(processor);
    }

    /**
     * Same name-based upsert for a federation, storing the pattern enum by name or null.
     */
    private EnvironmentFederation synchronize(org.ow2.dragon.connection.api.to.EnvironmentFederation federationTO) {
        EnvironmentFederation federation = getByName(environmentFederationDAO, federationTO.getName());
        if (federation == null) {
            federation = new EnvironmentFederation();
            federation.setName(federationTO.getName());
        }
        federation.setPattern(federationTO.getPattern() == null ? null : federationTO.getPattern().name());
        return environmentFederationDAO.save(federation);
    }

    /**
     * Linear scan by name; a new endpoint gets its back link to the environment and joins the
     * environment's list, and nothing here saves it separately.
     */
    private void addEndpoint(ExecutionEnvironment execEnv, String name) {
        for (Endpoint endpoint : execEnv.getEndpoints()) {
            if (endpoint.getName().equals(name)) {
                return;
            }
        }
        Endpoint endpoint = new Endpoint();
        endpoint.setName(name);
        endpoint.setExecutionEnvironment(execEnv);
        execEnv.getEndpoints().add(endpoint);
    }

    /**
     * Builds a single-field equality search on property plus ".id", for example
     * "hostProcessor.id".
     */
    private List<ExecutionEnvironment> getExecEnvsReferencing(String property, String id, RequestOptions options) {
        return executionEnvironmentDAO.searchEquals(new String[] {id}, new String[] {property + ".id"}, options);
    }

    /**
     * Case sensitivity is switched on so that names differing only in case count as different
     * entities; with several matches the first one returned is used.
     */
    private static <T> T getByName(GenericHibernateDAOImpl<T, String> dao, String name) {
        RequestOptions options = new RequestOptions();
        options.setCaseSensitive(true);
        List<T> found = dao.searchEquals(new String[] {name}, new String[] {"name"}, options);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Turns a missing entity into TechnologyException with the id in the message; the message does
     * not name the entity kind.
     */
    private static <T> T get(GenericHibernateDAOImpl<T, String> dao, String id) throws TechnologyException {
        T entity = dao.get(id);
        if (entity == null) {
            throw new TechnologyException("Nothing has the id " + id);
        }
        return entity;
    }

    /**
     * Lucene parse errors become TechnologyException with the criteria text and the original
     * cause.
     */
    private <T, R> List<R> search(GenericHibernateDAOImpl<T, String> dao, String searchCriteria, String[] fields,
            RequestOptionsTO options, Function<T, R> toTO) throws TechnologyException {
        try {
            return toTOs(dao.searchLucene(searchCriteria, fields, toRequestOptions(options)), toTO);
        } catch (ParseException e) {
            throw new TechnologyException("Bad search criteria: " + searchCriteria, e);
        }
    }

    private RequestOptions toRequestOptions(RequestOptionsTO options) {
        return transfertObjectAssembler.toRequestOptions(options);
    }

    /**
     * Keeps the DAO's order, so sorting chosen through the request options carries over to the
     * TOs.
     */
    private static <T, R> List<R> toTOs(List<T> entities, Function<T, R> toTO) {
        return entities.stream().map(toTO).collect(Collectors.toList());
    }
}
