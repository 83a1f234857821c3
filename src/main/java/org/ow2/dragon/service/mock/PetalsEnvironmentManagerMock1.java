/*
 * Serves a fixed, in-memory answer for an execution environment manager web service. Each call to
 * getManagedExecutionEnvironments builds three new environments. Only the first, petalsNode1, gets
 * three endpoints, a host processor and a parent federation, and the endpoints share one WSDL text
 * read from the classpath. The name-based lookups return null, getProperties names the manager
 * manager1, and no state is kept between calls.
 */
package org.ow2.dragon.service.mock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.ws.WebServiceException;

import org.ow2.dragon.connection.api.service.ExecutionEnvironmentManager;
import org.ow2.dragon.connection.api.to.Endpoint;
import org.ow2.dragon.connection.api.to.EnvironmentFederation;
import org.ow2.dragon.connection.api.to.ExecutionEnvironment;
import org.ow2.dragon.connection.api.to.Processor;

/**
 * Mocked implementation of the
 * {@link org.ow2.dragon.connection.api.service.ExecutionEnvironmentManager}
 * web service, returning a fixed set of Petals execution environments.
 */
@WebService(endpointInterface = "org.ow2.dragon.connection.api.service.ExecutionEnvironmentManager")
public class PetalsEnvironmentManagerMock1 implements ExecutionEnvironmentManager {

    /**
     * Returns null for every federation name rather than a list of members.
     */
    public List<ExecutionEnvironment> getFederationMembers(String name) {
        return null;
    }

    public List<Endpoint> getHostedEndpointsOnExecEnv(String name) {
        return null;
    }

    public List<Endpoint> getHostedEndpointsOnProcessor(String name) {
        return null;
    }

    public List<ExecutionEnvironment> getManagedExecutionEnvironments() {
        List<ExecutionEnvironment> result = new ArrayList<ExecutionEnvironment>();
        ExecutionEnvironment execEnv1 = new ExecutionEnvironment();
        execEnv1.setEnvType(ExecutionEnvironment.EEType.ESB);
        execEnv1.setIpv4Address("192.168.2.1");
        execEnv1.setName("petalsNode1");
        execEnv1.setRoleInFederation("master");
        execEnv1.setType("ExecutionEnvironmnent");

        ExecutionEnvironment execEnv2 = new ExecutionEnvironment();
        execEnv2.setEnvType(ExecutionEnvironment.EEType.ESB);
        execEnv2.setIpv4Address("192.168.2.2");
        execEnv2.setName("petalsNode2");
        execEnv2.setRoleInFederation("slave");
        execEnv2.setType("ExecutionEnvironmnent");

        ExecutionEnvironment execEnv3 = new ExecutionEnvironment();
        execEnv3.setEnvType(ExecutionEnvironment.EEType.APPLICATION_SERVER);
        execEnv3.setIpv4Address("192.168.2.3");
        execEnv3.setName("asNode1");
        execEnv3.setRoleInFederation("master");
        execEnv3.setType("ExecutionEnvironmnent");

        // The environments are added before anything is attached to execEnv1; the later changes
        // still show in the result because the list holds the same object.
        result.add(execEnv1);
        result.add(execEnv2);
        result.add(execEnv3);

        // The endpoints are created before the WSDL is read; if reading fails, the call fails.
        Endpoint endpoint1 = new Endpoint();
        Endpoint endpoint2 = new Endpoint();
        Endpoint endpoint3 = new Endpoint();

        try {

            // One WSDL string is read once and shared by all three endpoints, which differ only by
            // a local-part-only QName.
            String servDescription = readFileAsString("/globalweather.wsdl");
            endpoint1.setName(new QName("GlobalWeatherSoap"));
            endpoint1.setWsdlDescription(servDescription);
            endpoint2.setName(new QName("GlobalWeatherHttpPost"));
            endpoint2.setWsdlDescription(servDescription);
            endpoint3.setName(new QName("GlobalWeatherHttpGet"));
            endpoint3.setWsdlDescription(servDescription);
        } catch (IOException e) {
            // Wrapping the checked IOException in the unchecked WebServiceException keeps the
            // interface signature; nothing built so far is returned.
            throw new WebServiceException("Cannot read the WSDL of the endpoints", e);
        }

        Processor processor1 = new Processor();
        processor1.setName("IBMServer1");
        processor1.setIpv4Address("192.168.2.1");
        processor1.setType("Processor");

        execEnv1.setEndpoints(new ArrayList<Endpoint>());
        execEnv1.getEndpoints().add(endpoint1);
        execEnv1.getEndpoints().add(endpoint2);
        execEnv1.getEndpoints().add(endpoint3);

        execEnv1.setHostProcessor(processor1);

        EnvironmentFederation federation = new EnvironmentFederation();
        federation.setName("EnvFed1");
        federation.setPattern(EnvironmentFederation.FedPattern.DISTRIBUTED);
        // Arrays.asList yields a fixed-size list holding the single role node, so adding to it
        // later throws UnsupportedOperationException.
        federation.setPossibleRole(Arrays.asList("node"));
        execEnv1.setParentFederation(federation);

        return result;
    }

    private String readFileAsString(String filePath) throws IOException {
        // The leading slash makes Class.getResource search from the classpath root instead of this
        // class's package. The resource must exist and have a file: URL, because File(URI) accepts
        // only file URIs.
        URL resourceURL = getClass().getResource(filePath);
        File wsdl = new File(URI.create(resourceURL.toString()));
        StringBuffer fileData = new StringBuffer(1000);
        // FileReader decodes the WSDL with the platform default charset.
        BufferedReader reader = new BufferedReader(new FileReader(wsdl));
        try {
            char[] buf = new char[1024];
            int numRead = 0;
            // Each read returns up to 1024 chars, or -1 at end of file, and only the first numRead
            // are appended. A 2500-char file is therefore appended as 1024, 1024 and 452 chars.
            while ((numRead = reader.read(buf)) != -1) {
                fileData.append(buf, 0, numRead);
                buf = new char[1024];
            }
        } finally {
            // Closing in finally releases the file even when a read throws.
            reader.close();
        }
        return fileData.toString();
    }

    /**
     * Builds a new descriptor named manager1 on each call, and no other property is set.
     */
    public org.ow2.dragon.connection.api.to.ExecutionEnvironmentManager getProperties() {
        org.ow2.dragon.connection.api.to.ExecutionEnvironmentManager environmentManager = new org.ow2.dragon.connection.api.to.ExecutionEnvironmentManager();
        environmentManager.setName("manager1");
        return environmentManager;
    }

}
