// Stand-in for the app's backend: one API call as the handlers see it.
package server;

import java.util.HashMap;
import java.util.Map;

/** The fields of one call (query, form or multipart text parts), its file and its caller. */
class Request {

    static class FilePart {
        String field, name, contentType;
        byte[] bytes;
    }

    final String name;
    final Map<String, String> params = new HashMap<>();
    final Map<String, String> headers = new HashMap<>();
    FilePart file;
    /** "http://host:port/" as the caller reached the server */
    String base;

    Request(String name) {
        this.name = name;
    }

    String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The field as an int, or def when it is missing or not a number. */
    int i(String key, int def) {
        try {
            return Integer.parseInt(p(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean has(String key) {
        return !p(key).isEmpty();
    }

    /** A token sent as a form/query field, or else as a header of the same name. */
    String token(String key) {
        String v = p(key);
        if (v.isEmpty()) {
            String h = headers.get(key);
            v = h == null ? "" : h.trim();
        }
        return v;
    }
}
