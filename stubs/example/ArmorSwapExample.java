// Stand-in for the Forge client: loads the compiled mod by its annotations, then plays its arguments.
package example;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.Bus;

public class ArmorSwapExample {
	private static final Map<Bus, List<Method>> BUSES = new EnumMap<>(Bus.class);
	private static List<KeyMapping> keys;

	public static void main(String[] args) throws Exception {
		run(args).forEach(System.out::println);
	}

	public static List<String> run(String... args) throws Exception {
		load();
		List<String> lines = new ArrayList<>();
		for (String arg : args) {
			String line = play(arg);
			if (line != null) {
				lines.add(line);
			}
		}
		return lines;
	}

	/**
	 * Sets up the game, creates each mod that mods.toml names and registers its client subscribers.
	 */
	public static List<KeyMapping> load() throws Exception {
		Minecraft.m_91087_().f_91074_ = new LocalPlayer();
		Minecraft.m_91087_().f_91072_ = new MultiPlayerGameMode();
		String modsToml = new String(ArmorSwapExample.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes());
		Path root = Path.of(ArmorSwapExample.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		BUSES.clear();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ArmorSwapExample.class.getClassLoader());
				Mod mod = type.getAnnotation(Mod.class);
				// The mod id is found by a plain text search of mods.toml, unlike Forge, which
				// parses the file.
				if (mod != null && modsToml.contains("modId=\"" + mod.value() + "\"")) {
					type.getConstructor().newInstance();
				}
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber == null || !modsToml.contains("modId=\"" + subscriber.modid() + "\"") || subscriber.value() != Dist.CLIENT) {
					continue;
				}
				for (Method method : type.getMethods()) {
					if (method.isAnnotationPresent(SubscribeEvent.class)) {
						BUSES.computeIfAbsent(subscriber.bus(), bus -> new ArrayList<>()).add(method);
					}
				}
			}
		}
		RegisterKeyMappingsEvent event = new RegisterKeyMappingsEvent();
		post(Bus.MOD, event);
		keys = event.mappings;
		return keys;
	}

	/**
	 * Plays one argument; a tick returns the line it prints.
	 */
	public static String play(String arg) throws Exception {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (arg.equals("press")) {
			// Each press reaches every registered mapping, where the game presses only the one
			// bound to the typed key.
			keys.forEach(KeyMapping::press);
		} else if (arg.equals("tick")) {
			post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
			post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
			StringBuilder line = new StringBuilder();
			for (int slot = 5; slot < 36; slot++) {
				ItemStack stack = player.inventoryMenu.slots.get(slot);
				if (!stack.m_41619_()) {
					line.append(slot).append('=').append(stack.name()).append(' ');
				}
			}
			return line + "sounds=" + player.sounds.size();
		} else {
			String[] parts = arg.split("[=:]");
			ItemStack stack = new ItemStack(parts[1], Stream.of(parts).skip(2).map(EquipmentSlot::valueOf).toList());
			if (parts[0].equals("cursor")) {
				player.f_36096_.carried = stack;
			} else {
				player.inventoryMenu.slots.set(Integer.parseInt(parts[0]), stack);
			}
		}
		return null;
	}

	private static void post(Bus bus, Object event) throws Exception {
		for (Method method : BUSES.getOrDefault(bus, List.of())) {
			if (method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(null, event);
			}
		}
	}
}
