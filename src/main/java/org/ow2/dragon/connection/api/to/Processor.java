/*
 * Connection-side host machine as a runtime manager reports it; several execution environments may
 * name it as their host.
 */
package org.ow2.dragon.connection.api.to;

/**
 * A processor (host machine) reported by a runtime manager.
 */
public class Processor {

    /**
     * The name by which getHostedEndpointsOnProcessor asks for its endpoints.
     */
    private String name;

    private String ipv4Address;

    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpv4Address() {
        return ipv4Address;
    }

    public void setIpv4Address(String ipv4Address) {
        this.ipv4Address = ipv4Address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
