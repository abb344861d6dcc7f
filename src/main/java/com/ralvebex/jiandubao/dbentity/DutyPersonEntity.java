/*
 * Realm-persisted id and name pair, read and written through getters and setters that delegate to
 * realmGet$/realmSet$, which a managed Realm proxy overrides. The id field carries no primary key,
 * so Realm does not prevent two rows with the same id.
 */
package com.ralvebex.jiandubao.dbentity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DutyPersonEntity extends RealmObject {
    private long id;
    private String name;

    public DutyPersonEntity() {
        // Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public long realmGet$id() {
        return this.id;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }
}
