/*
 * Connection-side endpoint as a runtime manager reports it.
 */
package org.ow2.dragon.connection.api.to;

import javax.xml.namespace.QName;

/**
 * An endpoint hosted on an execution environment, with the WSDL that describes it.
 */
public class Endpoint {

    /**
     * A qualified XML name, namespace plus local part, unlike the plain string name of EndpointTO.
     */
    private QName name;

    private String wsdlDescription;

    public QName getName() {
        return name;
    }

    public void setName(QName name) {
        this.name = name;
    }

    public String getWsdlDescription() {
        return wsdlDescription;
    }

    public void setWsdlDescription(String wsdlDescription) {
        this.wsdlDescription = wsdlDescription;
    }
}
