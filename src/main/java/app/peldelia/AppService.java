package app.peldelia;

/**
 * The map graph's app service, one per graph (AppModule.appService).
 */
public class AppService {
}
