/*
 * Persists a named endpoint with a generated uuid and a link to the execution environment that
 * hosts it. This link owns the foreign key that ExecutionEnvironment's endpoint list is mapped by.
 * Setting it is what stores the relationship; adding the endpoint to that list alone does not.
 */
package org.ow2.dragon.persistence.bo.deployment;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.ow2.dragon.persistence.bo.technology.ExecutionEnvironment;

/**
 * An endpoint hosted on an execution environment.
 */
@Entity
public class Endpoint {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    private String name;

    /**
     * Removing the endpoint from its environment's list deletes it, because that side sets orphan
     * removal.
     */
    @ManyToOne
    private ExecutionEnvironment executionEnvironment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExecutionEnvironment getExecutionEnvironment() {
        return executionEnvironment;
    }

    public void setExecutionEnvironment(ExecutionEnvironment executionEnvironment) {
        this.executionEnvironment = executionEnvironment;
    }
}
