package app.peldelia;

/**
 * The map data the main presenter reads, one per graph (AppModule.mapData).
 */
public class MapData {
}
