/*
 * Hibernate entity for a processor, the host machine of execution environments. Its string id is
 * filled by Hibernate's "uuid" generator when the entity is first saved, so a new instance has no
 * id before that. Name and IPv4 address carry @Field, so Hibernate Search indexes them for
 * full-text search, while type is only stored. The accessors do no checks.
 */
package org.ow2.dragon.persistence.bo.technology;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Indexed;

/**
 * A processor (host machine) of execution environments.
 */
@Entity
@Indexed
public class Processor {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    private String id;

    @Field
    private String name;

    @Field
    private String ipv4Address;

    private String type;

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
