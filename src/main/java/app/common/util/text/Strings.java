/*
 * Offers two helpers for building strings and file-list maps.
 */
package app.common.util.text;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Strings {
  public static StringBuilder newBuilder(String start) {
    return new StringBuilder(start);
  }

  /** Gives the key a new empty list. */
  public static void putNewList(HashMap<String, ArrayList<File>> map, String key) {
    // Any list already under the key is replaced, not cleared.
    map.put(key, new ArrayList<>());
  }
}
