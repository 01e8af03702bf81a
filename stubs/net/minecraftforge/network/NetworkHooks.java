// Stand-in for Forge: opens a menu on the server and, in this one-process host, its menu and screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        if (player.f_19853_.m_5776_()) {
            return;
        }
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraData.m_130064_(pos);
        int id = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(id, player.getInventory(), player);
        if (menu == null) {
            return;
        }
        player.f_36096_ = menu;
        openOnClient(menu.m_6772_(), id, provider.m_5446_(), player, extraData, menu);
    }

    /** What the client does with the open-screen message: its menu from the extra data, then the screen. */
    private static <T extends AbstractContainerMenu> void openOnClient(MenuType<T> type, int id, Component title, ServerPlayer player, FriendlyByteBuf extraData, AbstractContainerMenu serverMenu) {
        Minecraft minecraft = Minecraft.getInstance();
        MenuScreens.getScreenFactory(type, minecraft, id, title).ifPresent(factory -> {
            T clientMenu = type.create(id, player.getInventory(), extraData);
            // Synced values travel as shorts, as in vanilla's container data packet.
            serverMenu.m_150416_((menu, index, value) -> clientMenu.m_7511_(index, (short) value));
            minecraft.setScreen(factory.create(clientMenu, player.getInventory(), title));
        });
    }
}
