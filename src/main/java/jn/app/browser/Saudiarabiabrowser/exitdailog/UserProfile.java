/*
 * Holds a user's id, names, description, email and email-verified flag, read back through getters.
 * Instances are built by create from a Bundle whose keys are the constants below. Outside this
 * package and its subclasses the fields cannot be set, so a profile is fixed once create fills it.
 * toString joins every field into one line for logging.
 */
package jn.app.browser.Saudiarabiabrowser.exitdailog;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class UserProfile {
  /**
   * Stays false unless create copies a true value from the bundle.
   */
  protected boolean emailVerified;
  protected String description = null;
  protected String firstName;
  protected String id;
  protected String lastName;
  protected String displayName;
  protected String email;

  /**
   * Bundle keys that create reads, one per field.
   */
  public static final String DESCRIPTION = "description";
  public static final String ID = "id";
  public static final String DISPLAY_NAME = "displayName";
  public static final String FIRST_NAME = "firstName";
  public static final String LAST_NAME = "lastName";
  public static final String EMAIL = "email";
  public static final String EMAIL_VERIFIED = "emailVerified";

  public String getDescription() {
    return description;
  }

  public String getId() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getEmail() {
    return email;
  }

  public boolean isEmailVerified() {
    return emailVerified;
  }

  @Override
  public String toString() {
    // Fields that are null print as "null". For example: UserProfile{id:7, first:null, last:null,
    // displayName:null, description:null, email:null, verified:false}.
    String sid = "id:" + id + ", ";
    String sFirst = "first:" + firstName + ", ";
    String sLast = "last:" + lastName + ", ";
    String sDisplay = "displayName:" + displayName + ", ";
    String sDesc = "description:" + description + ", ";
    String sEmail = "email:" + email + ", ";
    String sVerified = "verified:" + emailVerified;

    return "UserProfile{" + sid + sFirst + sLast + sDisplay + sDesc + sEmail + sVerified + "}";
  }

  /** Builds a profile from a bundle; returns null when the bundle has no id. */
  public static UserProfile create(@Nullable Bundle b) {
    UserProfile profile = null;
    if (b != null) {
      // Only the presence of the ID key is checked, so a profile can still hold a null id if the
      // key maps to null.
      if (b.containsKey(ID)) {
        profile = new UserProfile();
        profile.id = b.getString(ID);
        profile.displayName = b.getString(DISPLAY_NAME);
        profile.firstName = b.getString(FIRST_NAME);
        profile.lastName = b.getString(LAST_NAME);
        profile.description = b.getString(DESCRIPTION);
        profile.email = b.getString(EMAIL);
        // Bundle.getBoolean gives false when the key is absent, and getString gives null for every
        // missing string key.
        profile.emailVerified = b.getBoolean(EMAIL_VERIFIED);
      }
    }
    return profile;
  }
}
