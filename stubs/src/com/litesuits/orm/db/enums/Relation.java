// Stand-in for LiteOrm's Relation (com.litesuits.orm.db.enums), not on any registry.
package com.litesuits.orm.db.enums;

public enum Relation { ManyToMany, OneToMany, ManyToOne, OneToOne }
