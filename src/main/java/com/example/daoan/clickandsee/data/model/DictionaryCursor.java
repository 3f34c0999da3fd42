/*
 * Writes Dictionary entities into the ObjectBox store and returns the id each one is stored under.
 * The cursor copies each property's numeric id from Dictionary_. put sends the field values to the
 * native cursor in two collect calls: the first carries four of the strings, and the completing
 * call carries the last string plus the numeric and boolean fields and returns the id. The nested
 * Factory is how ObjectBox gets one of these cursors for a given transaction.
 */
package com.example.daoan.clickandsee.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Dictionary
 */
public final class DictionaryCursor extends Cursor<Dictionary> {
    // ID_GETTER - instance to get ID from entity
    private static final Dictionary_.DictionaryIdGetter ID_GETTER = Dictionary_.__ID_GETTER;
    // IDs for every property
    private static final int __ID_type            = Dictionary_.type.id;
    /**
     * These ids are read from Dictionary_ when the class loads, so they follow that class's
     * property ids, for example 3 for label and 11 for isActive.
     */
    private static final int __ID_label           = Dictionary_.label.id;
    private static final int __ID_order           = Dictionary_.order.id;
    private static final int __ID_uuid            = Dictionary_.uuid.id;
    private static final int __ID_downloadLink    = Dictionary_.downloadLink.id;
    private static final int __ID_fileSize        = Dictionary_.fileSize.id;
    private static final int __ID_uriSearch       = Dictionary_.uriSearch.id;
    private static final int __ID_version         = Dictionary_.version.id;
    private static final int __ID_isDownloaded    = Dictionary_.isDownloaded.id;
    private static final int __ID_isActive        = Dictionary_.isActive.id;

    public DictionaryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Dictionary_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Dictionary entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Dictionary entity) {
        String type = entity.getType();
        // A property id of 0 makes the collect call skip that slot, so a null string is left out
        // instead of being written.
        int __id1 = type != null ? __ID_type : 0;
        String label = entity.getLabel();
        int __id2 = label != null ? __ID_label : 0;
        String uuid = entity.getUuid();
        int __id5 = uuid != null ? __ID_uuid : 0;
        String downloadLink = entity.getDownloadLink();
        int __id6 = downloadLink != null ? __ID_downloadLink : 0;

        // This call opens the put with PUT_FLAG_FIRST and passes 0 in place of the entity id. The
        // real id only goes in with the completing call below.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, type, __id2, label, __id5, uuid, __id6, downloadLink);

        String uriSearch = entity.getUriSearch();
        int __id8 = uriSearch != null ? __ID_uriSearch : 0;

        // Ends the put with the entity's current id. Unused string and numeric slots get property
        // id 0, and booleans go in as 1 or 0, so an active entity sends 1 for isActive.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id8, uriSearch, 0, null, 0, null, 0, null,
                __ID_order, entity.getOrder(),
                __ID_fileSize, entity.getFileSize(),
                __ID_version, entity.getVersion(),
                __ID_isDownloaded, entity.isDownloaded() ? 1 : 0,
                __ID_isActive, entity.isActive() ? 1 : 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back onto the object means a later put of the same object passes
        // this id instead of its old value.
        entity.setId(id);
        return id;
    }

    /** Cursor Factory Class */
    static final class Factory implements io.objectbox.internal.CursorFactory<Dictionary> {
        @Override
        public Cursor<Dictionary> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Wraps the native cursor handle for the given transaction and store.
            return new DictionaryCursor(tx, cursor, boxStore);
        }
    }
}
