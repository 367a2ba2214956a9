/*
 * Request wrapping one protocol Query object, null when constructed without arguments.
 */
package com.branelia.kingdoms.message;

import com.branelia.kingdoms.protocol.Query;

public class QueryRequest {
    private Query query;

    public QueryRequest() {}

    public QueryRequest(Query query) {
        this.query = query;
    }

    public Query getQuery() { return query; }
}
