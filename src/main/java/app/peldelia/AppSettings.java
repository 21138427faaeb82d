package app.peldelia;

/**
 * The map screens' settings object, one per graph (AppModule.appSettings).
 */
public class AppSettings {
}
