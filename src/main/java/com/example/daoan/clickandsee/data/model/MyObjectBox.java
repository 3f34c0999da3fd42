/*
 * Prepares the ObjectBox store setup for its single entity, Dictionary. builder() encodes the
 * schema into bytes through getModel and registers Dictionary_, so a store built from it has both
 * the schema and the Java mapping. The entity and property ids declared here must stay equal to
 * the ones in Dictionary_.
 */
package com.example.daoan.clickandsee.data.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * To store ObjectBox data
 */
public class MyObjectBox {

    /** Builder and Settings for ObjectBox */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registering the entity info links the schema entity "Dictionary" to its cursor factory
        // and id getter.
        builder.entity(Dictionary_.__INSTANCE);
        return builder;
    }

    /** Additional Settings for model */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records entity 1 as the highest entity id. Index and relation ids stay 0 because the
        // model declares neither.
        modelBuilder.lastEntityId(1, 753262370137200670L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityDictionary(modelBuilder);
        // Turns the finished model into the byte array that BoxStoreBuilder is constructed with.
        return modelBuilder.build();
    }

    // Property types: 1 = boolean, 5 = int, 6 = long, 9 = string
    private static void buildEntityDictionary(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Dictionary");
        // The last property id pair is the same one isActive uses below, id 11, the highest
        // property id in the entity.
        entityBuilder.id(1, 753262370137200670L).lastPropertyId(11, 4312645723341366793L);
        // Only the id property has flags 1. Each long, int and boolean property below has flags 4,
        // and the string properties have no flags.
        entityBuilder.property("id", 6)
                .id(1, 768834875308712544L).flags(1);
        entityBuilder.property("type", 9)
                .id(2, 7892684052281316763L);
        entityBuilder.property("label", 9)
                .id(3, 8304368890194178401L);
        entityBuilder.property("order", 6)
                .id(4, 2390819286302403398L)
                .flags(4);
        entityBuilder.property("uuid", 9)
                .id(5, 2538187448070141127L);
        entityBuilder.property("downloadLink", 9)
                .id(6, 4187399864836145817L);
        entityBuilder.property("fileSize", 6)
                .id(7, 473191205498894049L)
                .flags(4);
        entityBuilder.property("uriSearch", 9)
                .id(8, 5912497929305703496L);
        entityBuilder.property("version", 5)
                .id(9, 1705452268325403704L)
                .flags(4);
        entityBuilder.property("isDownloaded", 1)
                .id(10, 7490303125452812552L)
                .flags(4);
        entityBuilder.property("isActive", 1)
                .id(11, 4312645723341366793L)
                .flags(4);
        // Closes the entity definition before getModel builds the bytes.
        entityBuilder.entityDone();
    }
}
