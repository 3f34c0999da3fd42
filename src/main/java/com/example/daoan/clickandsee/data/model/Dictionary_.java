/*
 * Describes the Dictionary entity to ObjectBox: its name, entity id 1, its Java class, the eleven
 * stored properties, and how to read an entity's id and create its cursor. ObjectBox reads this
 * information through the EntityInfo getters, which return static constants. DictionaryCursor
 * reads the Property ids here to tag each value it writes. All the fields are static and share one
 * instance, so the order they are declared in matters when the class initializes.
 */
package com.example.daoan.clickandsee.data.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info for Dictionary
 */
public final class Dictionary_ implements EntityInfo<Dictionary> {
    // Entity name
    public static final String __DB_NAME = "Dictionary";
    // Entity Id
    public static final int __ENTITY_ID = 1;
    // Entity class and its name
    public static final String __ENTITY_NAME = "Dictionary";
    /**
     * Field order matters here: __INSTANCE is created before the Property fields that receive it,
     * and moving it below them would hand them null during class initialization.
     */
    public static final Class<Dictionary> __ENTITY_CLASS = Dictionary.class;
    // Cursor Factory for this entity
    public static final CursorFactory<Dictionary> __CURSOR_FACTORY = new DictionaryCursor.Factory();
    // ID Getter (to get ID from instance)
    static final DictionaryIdGetter __ID_GETTER = new DictionaryIdGetter();
    // Shared instance of this entity info
    public static final Dictionary_ __INSTANCE = new Dictionary_();
    // Properties for each field that will be saved. Each includes relative information about its field
    public final static Property<Dictionary> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Each Property takes the shared info, its position in __ALL_PROPERTIES, its property id, its
     * Java type and its name. The id is always one more than the position; for example, type is at
     * position 1 with id 2. These ids must equal the ones in MyObjectBox.
     */
    public final static Property<Dictionary> type = new Property<>(__INSTANCE, 1, 2, String.class, "type");
    public final static Property<Dictionary> label = new Property<>(__INSTANCE, 2, 3, String.class, "label");
    public final static Property<Dictionary> order = new Property<>(__INSTANCE, 3, 4, long.class, "order");
    public final static Property<Dictionary> uuid = new Property<>(__INSTANCE, 4, 5, String.class, "uuid");
    public final static Property<Dictionary> downloadLink = new Property<>(__INSTANCE, 5, 6, String.class, "downloadLink");
    public final static Property<Dictionary> fileSize = new Property<>(__INSTANCE, 6, 7, long.class, "fileSize");
    public final static Property<Dictionary> uriSearch = new Property<>(__INSTANCE, 7, 8, String.class, "uriSearch");
    /**
     * version is the only int property, which matches property type 5 in the model.
     */
    public final static Property<Dictionary> version = new Property<>(__INSTANCE, 8, 9, int.class, "version");
    /**
     * The two booleans are written by DictionaryCursor as 1 or 0.
     */
    public final static Property<Dictionary> isDownloaded = new Property<>(__INSTANCE, 9, 10, boolean.class, "isDownloaded");
    public final static Property<Dictionary> isActive = new Property<>(__INSTANCE, 10, 11, boolean.class, "isActive");

    // All Properties that will be stored
    @SuppressWarnings("unchecked")
    public final static Property<Dictionary>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            label,
            order,
            uuid,
            downloadLink,
            fileSize,
            uriSearch,
            version,
            isDownloaded,
            isActive
    };
    // Id Property
    public final static Property<Dictionary> __ID_PROPERTY = id;

    @Override
    public Class<Dictionary> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared array itself, so any change to its entries would be seen by every caller.
     */
    @Override
    public Property<Dictionary>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Dictionary> getIdProperty() {
        // The id property sits at position 0 and is the only one built with the id flag set to
        // true.
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Dictionary> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Dictionary> getCursorFactory() {
        // A single factory is shared, and each cursor it creates is a new DictionaryCursor.
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Equals the entity id 1 that MyObjectBox gives the Dictionary entity.
        return __ENTITY_ID;
    }

    /** Getter for Id from an entity */
    static final class DictionaryIdGetter implements IdGetter<Dictionary> {
        @Override
        public long getId(Dictionary entity) {
            // Reads the id straight from the entity, the same value DictionaryCursor passes to its
            // completing put.
            return entity.getId();
        }
    }
}
