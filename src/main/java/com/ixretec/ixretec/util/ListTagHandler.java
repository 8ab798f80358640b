/*
 * Writes list markers as plain text into Html output: ul and ol push and pop a level on two
 * parallel stacks, and each opening li appends a newline, indentation by depth (four spaces per
 * outer level for ul, a tab for ol) and a bullet or a running number for the innermost list. Tags
 * must be balanced and li must sit inside a list, since an empty stack makes lastElement or
 * removeElementAt throw.
 */
package com.ixretec.ixretec.util;

import android.text.Editable;
import android.text.Html;

import java.util.Vector;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler {
    private int orderedIndex = 0;
    /**
     * tagStack holds the open list tags and counterStack the last number used at each level, one
     * entry per open list.
     */
    private Vector<String> tagStack = new Vector<>();
    private Vector<Integer> counterStack = new Vector<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        if (tag.equals("ul") || tag.equals("ol")) {
            if (opening) {

                // Add the tag to the stack
                tagStack.add(tagStack.size(), tag);

                //Add the counter tag to the stack
                counterStack.add(counterStack.size(), 0);

            } else {
                tagStack.removeElementAt(tagStack.size()-1);
                counterStack.removeElementAt(counterStack.size()-1);
            }
        } else if (tag.equals("li") && opening) {
            // Line break element if not first line
            appendListItemMarker(output);
        }
    }

    private void appendListItemMarker(Editable output) {
        Boolean isList = tagStack.lastElement().equals("ul");
        if(isList){
            // The newline is skipped on empty output so the first item does not start with a blank
            // line.
            if(output.length()!=0){
                output.append("\n");
            }

            for(int i=1; i<counterStack.size(); i++){
                output.append("    ");
            }
            output.append("• ");
        }
        else if(tagStack.lastElement().equals("ol")){
            // Numbers restart at 1 in a nested ol and the outer count resumes once it closes: ol,
            // li, li gives "1. " then "\n2. ".
            orderedIndex = counterStack.lastElement() + 1;
            if(output.length()!=0){
                output.append("\n");
            }

            for(int i=1; i<counterStack.size(); i++){
                output.append("\t");
            }
            output.append(orderedIndex+". ");
            counterStack.removeElementAt(counterStack.size()-1);
            counterStack.add(counterStack.size(), orderedIndex);
        }
    }
}
