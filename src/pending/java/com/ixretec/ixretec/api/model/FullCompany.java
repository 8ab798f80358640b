package com.ixretec.ixretec.api.model;

import e4.b_2;
import com.google.gson.annotations.SerializedName;

/**
 * Company with nested about, contact and address objects. All three start as empty instances, so
 * getters return non-null unless a setter or the payload stores null.
 */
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


    @Override
    public String toString()  {
      // The "logoThumbnail" label prints logoResourceSquare and the "logo" label prints
      // logoResource. The super.toString() block is nested first.
      return "class FullCompany {\n" +
             "    " + b_2.a(super.toString()) + "\n" +
             "    sector: " + b_2.a(sector) + "\n" +
             "    logoThumbnail: " + b_2.a(logoResourceSquare) + "\n" +
             "    logo: " + b_2.a(logoResource) + "\n" +
             "    about: " + b_2.a(about) + "\n" +
             "    branche: " + b_2.a(branche) + "\n" +
             "    contact: " + b_2.a(contact) + "\n" +
             "    id: " + b_2.a(id) + "\n" +
             "    covers: " + b_2.a(covers) + "\n" +
             "    address: " + b_2.a(address) + "\n" +
             "    name: " + b_2.a(name) + "\n" +
             "    group: " + b_2.a(group) + "\n" +
             "    retail: " + b_2.a(retail) + "\n" +
             "}";
    }
}
