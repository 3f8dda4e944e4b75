/*
 * Holds one channel row: id, name, stream link, image, a filter flag, a favourite flag and a table
 * number. The menu screen reads the name, link, id and filter to open a channel, matches channels
 * by name, and flips fave through setFave.
 */
package com.callaren.afghantv;

import java.io.Serializable;

public class Model implements Serializable {

    String name, img, link;
    /**
     * In the menu screen, filter shows a marker when it is 1, and fave is toggled between 0 and 1.
     * table stays 0 unless it is given to the seven-argument constructor or to setTable.
     */
    int id,filter,fave,table;

    public Model() {
    }

    /**
     * The argument order puts link before img, which differs from the field declaration order;
     * table is left at 0.
     */
    public Model(int id, String name,  String link,String img, int filter, int fave) {
        this.name = name;
        this.img = img;
        this.id = id;
        this.filter = filter;
        this.link = link;
        this.fave = fave;
    }

    /**
     * Same as the six-argument form, and also sets table.
     */
    public Model(int id, String name,  String link,String img, int filter, int fave,int table) {
        this.name = name;
        this.img = img;
        this.id = id;
        this.filter = filter;
        this.link = link;
        this.fave = fave;
        this.table = table;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTable() {
        return table;
    }

    public void setTable(int table) {
        this.table = table;
    }

    public int getFave() {
        return fave;
    }

    public void setFave(int fave) {
        this.fave = fave;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    @Override
    public String toString() {
        return null;
    }
}
