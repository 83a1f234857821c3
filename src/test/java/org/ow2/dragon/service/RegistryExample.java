/*
 * Runs a short demonstration of the service layer from a main method. It starts the same Spring
 * files as the tests plus the mock runtime managers, then creates and lists persons, creates a
 * user and reads it back by login, and registers and synchronizes a runtime manager. Last, it
 * prints the execution environments with their endpoints and the processors it found.
 */
package org.ow2.dragon.service;

import org.ow2.dragon.api.service.administration.UserManager;
import org.ow2.dragon.api.service.organization.PersonManager;
import org.ow2.dragon.api.service.technology.TechnologyManager;
import org.ow2.dragon.api.to.RequestOptionsTO;
import org.ow2.dragon.api.to.SortCriteria;
import org.ow2.dragon.api.to.administration.UserTO;
import org.ow2.dragon.api.to.deployment.EndpointTO;
import org.ow2.dragon.api.to.organization.PersonTO;
import org.ow2.dragon.api.to.technology.ExecutionEnvironmentTO;
import org.ow2.dragon.api.to.technology.ProcessorTO;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The library's short start: loads the Spring files of the service layer over the in-memory
 * database, with the mock runtime managers, and uses the managers only. Run it with
 * {@code mvn -q test-compile exec:java}.
 */
public class RegistryExample {

    public static void main(String[] args) throws Exception {
        // The context is built by hand here, so applicationContext-mock.xml is added to the test
        // files to provide the runtime manager web service that the URL below reaches.
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
                "applicationContext-test-hibernate.xml", "applicationContext-test-jdbc.xml",
                "applicationContext-transaction.xml", "applicationContext-annotation.xml",
                "applicationContext-test-cxf.xml", "applicationContext-service.xml",
                "applicationContext-test-repository.xml", "applicationContext-aop.xml", "applicationContext-mock.xml");
        try {
            PersonManager personManager = context.getBean(PersonManager.class);
            // Each person gets the three fields fillPerson requires; a second run against the same
            // database with the same values would be rejected as a duplicate.
            personManager.createPerson(person("Ada", "Lovelace", "ada@example.org"));
            personManager.createPerson(person("Charles", "Babbage", "charles@example.org"));
            // A sort criterion on the options sets the listing order, so the output shows Babbage
            // before Lovelace.
            RequestOptionsTO byLastName = new RequestOptionsTO();
            byLastName.setSortCriteria(SortCriteria.PERSON_LASTNAME);
            System.out.println("Persons, by last name:");
            for (PersonTO personTO : personManager.getAllPersons(byLastName)) {
                System.out.println("  " + personTO.getLastname() + ", " + personTO.getFirstname() + " <"
                        + personTO.getEmail() + ">");
            }

            UserManager userManager = context.getBean(UserManager.class);
            UserTO userTO = new UserTO();
            userTO.setName("ada");
            userTO.setPassword("secret");
            userManager.createUser(userTO);
            UserTO user = userManager.getUserByLogin("ada");
            System.out.println("User read back by login: " + user.getName() + " (id " + user.getId() + ")");

            TechnologyManager technologyManager = context.getBean(TechnologyManager.class);
            // The name of the manager is read from the remote service while it is added, so the
            // mock service must already be up.
            String managerId = technologyManager.addRuntimeManager("http://localhost:9221/PetalsMockService1");
            // Synchronizing stores the environments, processors, federations and endpoints the
            // mock reports and links the environments to this manager.
            technologyManager.synchronizeManagedExecEnv(managerId);
            System.out.println("Runtime manager " + technologyManager.getRuntimeManager(managerId).getName()
                    + " synchronized.");
            RequestOptionsTO byName = new RequestOptionsTO();
            byName.setSortCriteria(SortCriteria.EXEC_ENV_NAME);
            System.out.println("Execution environments and their endpoints:");
            for (ExecutionEnvironmentTO execEnv : technologyManager.getAllExecutionEnvironments(byName)) {
                System.out.println("  " + execEnv.getName());
                // Null options are passed straight to the assembler for unsorted, unpaged results,
                // and the environment's node id is the id used for the endpoint lookup.
                for (EndpointTO endpoint : technologyManager.getEpsHostedOnExecEnv(execEnv.getNodeId(), null)) {
                    System.out.println("    endpoint " + endpoint.getName());
                }
            }
            System.out.println("Processors:");
            for (ProcessorTO processor : technologyManager.getAllProcessors(null)) {
                System.out.println("  " + processor.getName());
            }
        } finally {
            // Closing the context in finally releases it even when a call above throws.
            context.close();
        }
    }

    private static PersonTO person(String firstname, String lastname, String email) {
        PersonTO personTO = new PersonTO();
        personTO.setFirstname(firstname);
        personTO.setLastname(lastname);
        personTO.setEmail(email);
        return personTO;
    }
}
