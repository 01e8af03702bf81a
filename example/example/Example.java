// The host's part of a short run: loads the mod as a client through the stand-in loader, runs a
// basic coal generator beside a nano infusing station, opens and draws the generator's screen.
// With "data <dir>" as arguments it runs data generation into <dir> instead.
package example;

import java.nio.file.Path;

import com.lorrenia.industrialtools.Setup.Registration;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;

public class Example {
    public static void main(String[] args) throws Exception {
        // Data generation runs only with exactly two arguments, the first being "data"; any other
        // arguments fall through to the client run.
        if (args.length == 2 && args[0].equals("data")) {
            ModLoader.runData(Path.of(args[1]));
            System.out.println("data generated into " + args[1]);
            return;
        }
        // The mod must be loaded before any Registration entry's get() is used below.
        ModLoader.load(Dist.CLIENT);

        Level level = new Level(false);
        BlockPos generatorPos = new BlockPos(0, 64, 0);
        // The station sits one block east of the generator, at (1, 64, 0).
        BlockPos stationPos = generatorPos.m_121945_(Direction.EAST);
        level.m_7731_(generatorPos, Registration.BASIC_COAL_GENERATOR.get().m_49966_(), 3);
        level.m_7731_(stationPos, Registration.NANO_INFUSING_STATION.get().m_49966_(), 3);
        // Both inserts target slot 0 and are not simulated (false), so the items really enter the
        // machines.
        items(level, generatorPos).insertItem(0, new ItemStack(Items.f_42413_, 4), false);
        // The station's output is read later from slot 1, separate from this input slot.
        items(level, stationPos).insertItem(0, new ItemStack(Registration.COAL_CHUNK.get(), 8), false);

        // Status prints at ticks 100, 200, 300 and 400.
        for (int tick = 1; tick <= 400; tick++) {
            level.tickBlockEntities();
            if (tick % 100 == 0) {
                System.out.printf("tick %d: generator %d FE, station %d FE, station output %s%n", tick,
                        energy(level, generatorPos), energy(level, stationPos), items(level, stationPos).getStackInSlot(1));
            }
        }

        ServerPlayer player = new ServerPlayer(level);
        // From here the squared distance to the generator's centre (0.5, 64.5, 0.5) is 0 + 0.25 +
        // 4 = 4.25.
        player.setPos(0.5, 65, 2.5);
        BlockState state = level.m_8055_(generatorPos);
        // The block is used with a null hit result, which opens the generator's menu and screen.
        state.m_60734_().m_6227_(state, level, generatorPos, player, InteractionHand.MAIN_HAND, null);
        player.f_36096_.m_38946_();
        // The screen is null if the use opened nothing, and the lines below would then throw.
        var screen = Minecraft.getInstance().screen;
        // The mouse over the generator's energy bar: left edge + 118, top edge + 13.
        int mouseX = (screen.f_96543_ - 176) / 2 + 120;
        // At 427 by 240 this gives x = 125 + 120 = 245 and y = 37 + 40 = 77.
        int mouseY = (screen.f_96544_ - 166) / 2 + 40;
        screen.m_6305_(new PoseStack(), mouseX, mouseY, 0);
        System.out.println("screen " + screen.getClass().getSimpleName() + " drew:");
        screen.drawn.forEach(line -> System.out.println("  " + line));
    }

    private static IItemHandler items(Level level, BlockPos pos) {
        // This returns null when there is no item handler, so the callers above would then throw.
        return level.m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    private static int energy(Level level, BlockPos pos) {
        // A missing energy capability reads as 0 FE rather than failing.
        return level.m_7702_(pos).getCapability(ForgeCapabilities.ENERGY).map(e -> e.getEnergyStored()).orElse(0);
    }
}
