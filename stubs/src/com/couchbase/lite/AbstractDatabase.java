// Java base of the Couchbase Lite stand-in's Database (as in the real library), so that
// getDocument returns a platform type to Kotlin callers: null when the document does not exist.
package com.couchbase.lite;

public abstract class AbstractDatabase {
    public Document getDocument(String id) { return findDocument(id); }

    protected abstract Document findDocument(String id);
}
