/*
 * Converts persistence entities into the API's transfer objects, and API request options and
 * searched properties into the forms the DAOs take. Most conversions copy a few scalar fields and
 * represent related entities as new transfer objects holding only an id, so callers get references
 * rather than nested object graphs. User conversion is delegated to the injected role-and-user
 * assembler, which toLifecycleStepServiceTO uses for the person who closed a step.
 * toLifecycleServiceTO builds on toLifecycleStepServiceTO for each of the service's steps.
 */
package org.ow2.dragon.service;

import com.ebmwebsourcing.webcommons.persistence.dao.util.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Resource;

import org.ow2.dragon.api.to.RequestOptionsTO;
import org.ow2.dragon.api.to.administration.UserTO;
import org.ow2.dragon.api.to.deployment.EndpointTO;
import org.ow2.dragon.api.to.deployment.TechnicalServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleStepServiceTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleTO;
import org.ow2.dragon.api.to.lifecycle.LifecycleUnderStepServiceTO;
import org.ow2.dragon.api.to.organization.OrganizationUnitTO;
import org.ow2.dragon.api.to.organization.PersonTO;
import org.ow2.dragon.api.to.organization.PostTO;
import org.ow2.dragon.api.to.technology.EnvironmentFederationTO;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentManagerTO;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentTO;
import org.ow2.dragon.api.to.technology.ProcessorTO;
import org.ow2.dragon.persistence.bo.deployment.Endpoint;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleService;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleStepService;
import org.ow2.dragon.persistence.bo.lifecycle.LifecycleUnderStepService;
import org.ow2.dragon.persistence.bo.organization.Person;
import org.ow2.dragon.persistence.bo.technology.EnvironmentFederation;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironment;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironmentManager;
import org.ow2.dragon.persistence.bo.technology.Processor;
import org.ow2.dragon.service.administration.RolesAndUsersTransfertObjectAssembler;

/**
 * Turns business objects into transfer objects, and request options and searched properties
 * into what the DAOs take.
 */
public class TransfertObjectAssembler {

    @Resource
    private RolesAndUsersTransfertObjectAssembler rolesAndUsersTransfertObjectAssembler;

    /**
     * @return the DAO options, null for null
     */
    public RequestOptions toRequestOptions(RequestOptionsTO requestOptionsTO) {
        // A null TO gives null, not a default RequestOptions.
        if (requestOptionsTO == null) {
            return null;
        }
        RequestOptions options = new RequestOptions();
        // The sort direction is always copied, while the sort property is set only when a
        // criterion is given, so otherwise the options keep their own default; the criterion
        // contributes just its property name.
        options.setSortAscendingly(requestOptionsTO.isSortAscendingly());
        if (requestOptionsTO.getSortCriteria() != null) {
            options.setSortCriteria(requestOptionsTO.getSortCriteria().getProperty());
        }
        return options;
    }

    /**
     * @return the index fields of the searched properties, of all of them when the list is null
     */
    public <P> String[] toSearchedFields(List<P> searchedProperties, P[] allProperties,
            Function<P, String[]> fields) {
        List<String> result = new ArrayList<String>();
        // A null list means every property in allProperties, while an empty list gives an empty
        // array. Example: with A mapped to {a1, a2} and B to {b}, null yields [a1, a2, b] and [B]
        // yields [b]. Fields are appended in property order and duplicates are kept.
        for (P property : searchedProperties == null ? Arrays.asList(allProperties) : searchedProperties) {
            result.addAll(Arrays.asList(fields.apply(property)));
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * The person's email and phone lists must be non-null, since isEmpty is called on them
     * directly.
     */
    public PersonTO toPersonTO(Person person) {
        PersonTO personTO = new PersonTO();
        personTO.setId(person.getId());
        personTO.setFirstname(person.getFirstName());
        personTO.setLastname(person.getLastName());
        personTO.setMiddlename(person.getMiddleName());
        personTO.setTitle(person.getTitle());
        personTO.setLocalization(person.getLocation());
        personTO.setContact(person.isContact());
        // Only the first email address and first phone number reach the TO; with none, those TO
        // fields stay unset.
        if (!person.getEmailAddresses().isEmpty()) {
            personTO.setEmail(person.getEmailAddresses().get(0).getEmail());
        }
        if (!person.getPhoneNumbers().isEmpty()) {
            personTO.setPhone(person.getPhoneNumbers().get(0).getPhoneNumber());
        }
        // The parent organization and the post are sent as new TOs carrying nothing but the id.
        if (person.getParentOrganization() != null) {
            OrganizationUnitTO organizationTO = new OrganizationUnitTO();
            organizationTO.setId(person.getParentOrganization().getId());
            personTO.setOrganization(organizationTO);
        }
        if (person.getPost() != null) {
            PostTO postTO = new PostTO();
            postTO.setId(person.getPost().getId());
            personTO.setPost(postTO);
        }
        return personTO;
    }

    /**
     * The lifecycle and the technical service must be set, as their ids are read without a null
     * check; both are sent as id-only TOs.
     */
    public LifecycleServiceTO toLifecycleServiceTO(LifecycleService lifecycleService) {
        LifecycleServiceTO lifecycleServiceTO = new LifecycleServiceTO();
        lifecycleServiceTO.setId(lifecycleService.getId());
        LifecycleTO lifecycleTO = new LifecycleTO();
        lifecycleTO.setId(lifecycleService.getLifecycle().getId());
        lifecycleServiceTO.setLifecycleTO(lifecycleTO);
        TechnicalServiceTO technicalServiceTO = new TechnicalServiceTO();
        technicalServiceTO.setId(lifecycleService.getTechnicalService().getId());
        lifecycleServiceTO.setTechnicalServiceTO(technicalServiceTO);
        List<LifecycleStepServiceTO> steps = new ArrayList<LifecycleStepServiceTO>();
        // Steps are converted in the entity list's order, the same order the lifecycle manager
        // uses to find the next step.
        for (LifecycleStepService step : lifecycleService.getSteps()) {
            steps.add(toLifecycleStepServiceTO(step));
        }
        lifecycleServiceTO.setListLifecycleStepService(steps);
        return lifecycleServiceTO;
    }

    public LifecycleStepServiceTO toLifecycleStepServiceTO(LifecycleStepService step) {
        LifecycleStepServiceTO stepTO = new LifecycleStepServiceTO();
        stepTO.setId(step.getId());
        stepTO.setName(step.getLifecycleStep().getName());
        stepTO.setStartDate(step.getStartDate());
        stepTO.setEndDate(step.getEndDate());
        // A step with no person gets an empty UserTO rather than null, so the field is never null
        // while all its values stay unset.
        stepTO.setPerson(step.getPerson() == null ? new UserTO() : rolesAndUsersTransfertObjectAssembler
                .toUserTO(step.getPerson()));
        List<LifecycleUnderStepServiceTO> underSteps = new ArrayList<LifecycleUnderStepServiceTO>();
        // Under-steps carry only their id and end date; the under-step definition they belong to
        // is not copied.
        for (LifecycleUnderStepService underStep : step.getUnderSteps()) {
            LifecycleUnderStepServiceTO underStepTO = new LifecycleUnderStepServiceTO();
            underStepTO.setId(underStep.getId());
            underStepTO.setEndDate(underStep.getEndDate());
            underSteps.add(underStepTO);
        }
        stepTO.setListUnderStepService(underSteps);
        return stepTO;
    }

    /**
     * Copies only id and name, the id going into execEnvManagerId.
     */
    public ExecutionEnvironmentManagerTO toExecutionEnvironmentManagerTO(ExecutionEnvironmentManager manager) {
        ExecutionEnvironmentManagerTO managerTO = new ExecutionEnvironmentManagerTO();
        managerTO.setExecEnvManagerId(manager.getId());
        managerTO.setName(manager.getName());
        return managerTO;
    }

    /**
     * Execution environments and processors both put the entity id into nodeId; only id and name
     * are copied.
     */
    public ExecutionEnvironmentTO toExecutionEnvironmentTO(ExecutionEnvironment execEnv) {
        ExecutionEnvironmentTO execEnvTO = new ExecutionEnvironmentTO();
        execEnvTO.setNodeId(execEnv.getId());
        execEnvTO.setName(execEnv.getName());
        return execEnvTO;
    }

    public ProcessorTO toProcessorTO(Processor processor) {
        ProcessorTO processorTO = new ProcessorTO();
        processorTO.setNodeId(processor.getId());
        processorTO.setName(processor.getName());
        return processorTO;
    }

    /**
     * Copies only id and name, the id going into envFedId.
     */
    public EnvironmentFederationTO toEnvironmentFederationTO(EnvironmentFederation federation) {
        EnvironmentFederationTO federationTO = new EnvironmentFederationTO();
        federationTO.setEnvFedId(federation.getId());
        federationTO.setName(federation.getName());
        return federationTO;
    }

    /**
     * Only the endpoint's name is copied, so the TO gets no id from this method.
     */
    public EndpointTO toEndpointTO(Endpoint endpoint) {
        EndpointTO endpointTO = new EndpointTO();
        endpointTO.setName(endpoint.getName());
        return endpointTO;
    }
}
