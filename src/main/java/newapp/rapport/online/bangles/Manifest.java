/*
 * Holds the package's custom permission name as a string constant.
 */
package newapp.rapport.online.bangles;

public final class Manifest {
  public static final class permission {

    public static final String C2D_MESSAGE = "newapp.rapport.online.bangles.permission.C2D_MESSAGE";
  }
}
