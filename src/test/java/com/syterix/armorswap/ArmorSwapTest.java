/*
 * Plays scripted arguments through the example harness: a slot=name:slots or cursor=name argument
 * places a stack, press presses the key, and tick reports the occupied slots 5 to 35 and the
 * sounds played so far.
 */
package com.syterix.armorswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.ArmorSwapExample;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;

class ArmorSwapTest {
	// A class loader of its own starts the game and the mod afresh for each run.
	@SuppressWarnings("unchecked")
	private static List<String> run(String args) throws Exception {
		URL classes = ArmorSwapExample.class.getProtectionDomain().getCodeSource().getLocation();
		// With the platform loader as parent, every class here loads anew, so static state starts
		// fresh.
		try (URLClassLoader game = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
			Class<?> example = game.loadClass(ArmorSwapExample.class.getName());
			// Cast to Object so invoke passes the array as run's one varargs argument.
			return (List<String>) example.getMethod("run", String[].class).invoke(null, (Object) args.split(" "));
		}
	}

	@Test
	void loadsTheModAndRegistersItsKeyWithItsConflictContext() throws Exception {
		List<KeyMapping> keys = ArmorSwapExample.load();
		assertEquals(1, keys.size());
		KeyMapping key = keys.get(0);
		assertEquals(List.of("key.armorswap.swap_armor", -1, "key.categories.armorswap"), List.of(key.name, key.key, key.category));
		IKeyConflictContext context = key.getKeyConflictContext();
		assertTrue(context.isActive() && context.conflicts(context) && context.conflicts(KeyConflictContext.IN_GAME));
		// Another open container turns the mod's context inactive.
		Minecraft.m_91087_().f_91074_.f_36096_ = new AbstractContainerMenu() {
		};
		assertFalse(context.isActive());
	}

	@Test
	void onePressSwapsEquipsAndUnequipsWithOneSound() throws Exception {
		// The reserve helmet trades with the worn one, the boots go on, the lone chestplate comes
		// off into 12, all for one sound.
		assertEquals(List.of("5=diamond_helmet 8=leather_boots 9=stick 10=gold_helmet 12=iron_chestplate sounds=1"),
			run("5=gold_helmet:HEAD 10=diamond_helmet:HEAD 11=leather_boots:FEET 6=iron_chestplate:CHEST 9=stick press tick"));
	}

	@Test
	void refusesWithAnItemOnTheCursorAnotherContainerOpenOrNothingToDo() throws Exception {
		assertEquals(List.of("12=iron_helmet sounds=0"), run("12=iron_helmet:HEAD cursor=stick press tick"));
		assertEquals(List.of("9=stick sounds=0"), run("9=stick press tick"));
		// The press counts, but the container opened before the tick blocks the swap.
		ArmorSwapExample.load();
		ArmorSwapExample.play("12=iron_helmet:HEAD");
		ArmorSwapExample.play("press");
		Minecraft.m_91087_().f_91074_.f_36096_ = new AbstractContainerMenu() {
		};
		assertEquals("12=iron_helmet sounds=0", ArmorSwapExample.play("tick"));
	}

	@Test
	void cooldownRefusesTheThirdTickAfterASwapAndAllowsTheFourth() throws Exception {
		// Equipped on tick one, refused on tick four, allowed on tick five, taking the helmet back
		// to 9.
		assertEquals(List.of("5=iron_helmet sounds=1", "5=iron_helmet sounds=1", "5=iron_helmet sounds=1", "5=iron_helmet sounds=1", "9=iron_helmet sounds=2"),
			run("12=iron_helmet:HEAD press tick tick tick press tick press tick"));
	}

	@Test
	void dropsThePressesLeftAfterARefusedSwap() throws Exception {
		// After the swap, the first refused tick drops the six queued presses.
		assertEquals(Collections.nCopies(8, "5=iron_helmet sounds=1"), run("12=iron_helmet:HEAD" + " press".repeat(7) + " tick".repeat(8)));
	}

	@Test
	void takesEachReserveForOnePieceOnly() throws Exception {
		// The cap covers only the head, so the chestplate comes off into 9.
		assertEquals(List.of("5=magic_cap 9=iron_chestplate 12=iron_helmet sounds=1"), run("5=iron_helmet:HEAD 6=iron_chestplate:CHEST 12=magic_cap:HEAD:CHEST press tick"));
	}
}
