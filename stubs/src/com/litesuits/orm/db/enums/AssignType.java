// Stand-in for LiteOrm's AssignType (com.litesuits.orm.db.enums), not on any registry.
package com.litesuits.orm.db.enums;

public enum AssignType { BY_MYSELF, AUTO_INCREMENT }
