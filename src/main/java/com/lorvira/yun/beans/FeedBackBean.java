/*
 * Feedback record with title, content, type and level Strings plus a list of BitmapDecorator
 * items. Setters return this so it can be built in one chain, and toString prints all five fields.
 */
package com.lorvira.yun.beans;

import com.lorvira.yun.decorator.BitmapDecorator;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the stored list and every BitmapDecorator in
 * it are serializable; otherwise writing it throws NotSerializableException.
 */
public class FeedBackBean implements Serializable {
    private String title;
    private String content;
    /**
     * Null until setMbitmaps is called; holds the caller's list itself.
     */
    private List<BitmapDecorator> mbitmaps;
    private String type;
    private String level;



    public String getTitle() {
        return title;
    }

    public FeedBackBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public FeedBackBean setContent(String content) {
        this.content = content;
        return this;
    }

    public List<BitmapDecorator> getMbitmaps() {
        return mbitmaps;
    }

    /**
     * Stores the list by reference, so items the caller adds afterwards are part of this feedback
     * too.
     */
    public FeedBackBean setMbitmaps(List<BitmapDecorator> mbitmaps) {
        this.mbitmaps = mbitmaps;
        return this;
    }

    public String getType() {
        return type;
    }

    public FeedBackBean setType(String type) {
        this.type = type;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public FeedBackBean setLevel(String level) {
        this.level = level;
        return this;
    }

    @Override
    public String toString() {
        // The list is printed through each element's own toString.
        return "FeedBackBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", mbitmaps=" + mbitmaps +
                ", type='" + type + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
