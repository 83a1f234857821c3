/*
 * Persists a federation with a name and a pattern, both full-text indexed in its own index.
 * ExecutionEnvironment embeds these same fields as parentFederation.name and
 * parentFederation.pattern, so environments can also be found by their federation's values. The
 * federation holds no list of its environments; the link lives only on the environment side.
 */
package org.ow2.dragon.persistence.bo.technology;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Indexed;

/**
 * A federation of execution environments.
 */
@Entity
@Indexed
public class EnvironmentFederation {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @Field
    private String name;

    @Field
    private String pattern;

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

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
