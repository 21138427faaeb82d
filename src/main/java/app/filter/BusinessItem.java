package app.filter;

/**
 * The result-page listing under the name the home, map and catalogue code uses; the model itself is
 * ResultPageListModel.
 */
public class BusinessItem extends ResultPageListModel {
}
