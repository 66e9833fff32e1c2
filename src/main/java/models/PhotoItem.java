/*
 * Holds one saved picture's path and name; PhotoAdapter reads only path.
 */
package models;

public class PhotoItem {
    public String path;
    public String name;
}
