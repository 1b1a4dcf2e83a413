// Does a server's part, no more: reads plugin.yml, creates the plug-in's main class and enables it.
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(ClassLoader.getSystemResourceAsStream("plugin.yml"));
		// The class named by main must extend JavaPlugin and have an accessible no-argument
		// constructor, or this throws.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		System.out.println("Enabled " + yml.get("name") + " v" + yml.get("version"));
	}
}
