/*
 * Extends the company model with about, contact and address sections, each a nested object read
 * from its own JSON key. The three sections start as fresh instances, so their getters return
 * objects rather than null until a setter or deserialisation replaces them. toString lists these
 * sections alongside the inherited company fields.
 */
package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;

public class FullCompany extends Company {
    @SerializedName("about")
    private About about = new About();
    @SerializedName("contact")
    private Contact contact = new Contact();
    @SerializedName("address")
    private Address address = new Address();

    public About getAbout() {
        return about;
    }

    public Address getAddress() {
        return address;
    }

    public Contact getContact() {
        return contact;
    }

    public void setAbout(About about) {
        this.about = about;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }


    /**
     * The labels differ from the field names in two places: logoResourceSquare is printed as
     * logoThumbnail, and logoResource as logo.
     */
    @Override
    public String toString()  {
      return "class FullCompany {\n" +
             "    " + ModelUtils.format(super.toString()) + "\n" +
             "    sector: " + ModelUtils.format(sector) + "\n" +
             "    logoThumbnail: " + ModelUtils.format(logoResourceSquare) + "\n" +
             "    logo: " + ModelUtils.format(logoResource) + "\n" +
             "    about: " + ModelUtils.format(about) + "\n" +
             "    branche: " + ModelUtils.format(branche) + "\n" +
             "    contact: " + ModelUtils.format(contact) + "\n" +
             "    id: " + ModelUtils.format(id) + "\n" +
             "    covers: " + ModelUtils.format(covers) + "\n" +
             "    address: " + ModelUtils.format(address) + "\n" +
             "    name: " + ModelUtils.format(name) + "\n" +
             "    group: " + ModelUtils.format(group) + "\n" +
             "    retail: " + ModelUtils.format(retail) + "\n" +
             "}";
    }
}
