/*
 * Persists a runtime manager's name, its url and the execution environments it manages; only the
 * name is full-text indexed. The managed list is one-directional and has no cascade, so
 * environments must be saved separately, and only this side writes their manager_id column.
 */
package org.ow2.dragon.persistence.bo.technology;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Indexed;

/**
 * A runtime manager: the web service at url that reports the execution environments it manages.
 */
@Entity
@Indexed
public class ExecutionEnvironmentManager {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @Field
    private String name;

    private String url;

    /**
     * Each environment row has a single manager_id column, so an environment is linked to at most
     * one manager at a time.
     */
    @OneToMany
    @JoinColumn(name = "manager_id")
    private List<ExecutionEnvironment> managedExecEnvs = new ArrayList<ExecutionEnvironment>();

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ExecutionEnvironment> getManagedExecEnvs() {
        return managedExecEnvs;
    }

    public void setManagedExecEnvs(List<ExecutionEnvironment> managedExecEnvs) {
        this.managedExecEnvs = managedExecEnvs;
    }
}
