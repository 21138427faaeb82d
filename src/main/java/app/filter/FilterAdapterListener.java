package app.filter;

/**
 * What an option list holds of the filter adapter that opened it.
 */
public interface FilterAdapterListener {
}
