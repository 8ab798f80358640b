/*
 * Parses a Link header once, in the constructor, into a map from relation to URL; the getters look
 * up that map, and a null header leaves it empty.
 */
package com.ixretec.ixretec.api.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The links of a paged response's Link header, by relation: {@code <url>; rel="next"}.
 */
public class PageLinks {
    private final Map<String, String> links = new HashMap<>();

    public PageLinks(String linkHeader) {
        if (linkHeader != null) {
            Matcher matcher = ApiResponse.LINK_PATTERN.matcher(linkHeader);
            while (matcher.find()) {
                // Group 2 becomes the key and group 1 the URL; a repeated relation keeps its last
                // URL.
                links.put(matcher.group(2), matcher.group(1));
            }
        }
    }

    public String getNext() {
        return links.get(ApiResponse.NEXT_LINK);
    }

    public String getLast() {
        return links.get("last");
    }
}
