/*
 * Holds one group's id, name and club list for the standings, set only through the constructor.
 */
package com.veltara.laligaspain.objects;

import java.util.ArrayList;

/**
 * A group of the standings with its clubs, best first.
 */
public class GroupsObj {

    private int idGroup;
    private String nameGroup;
    private ArrayList<ClubsObj> listTeam;

    public GroupsObj(int idGroup, String nameGroup, ArrayList<ClubsObj> listTeam) {
        this.idGroup = idGroup;
        this.nameGroup = nameGroup;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show up through getListTeam.
        this.listTeam = listTeam;
    }

    public int getIdGroup() {
        return idGroup;
    }

    public String getNameGroup() {
        return nameGroup;
    }

    public ArrayList<ClubsObj> getListTeam() {
        return listTeam;
    }
}
