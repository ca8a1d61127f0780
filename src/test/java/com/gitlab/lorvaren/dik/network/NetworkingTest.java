package com.gitlab.lorvaren.dik.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_3965;

import org.junit.jupiter.api.Test;

/** The packet codec: what Networking writes reads back as the same packet. */
class NetworkingTest {
    private static Object call(String method, Class<?> type, Object arg) throws Throwable {
        Method codec = Networking.class.getDeclaredMethod(method, type);
        codec.setAccessible(true);
        try {
            return codec.invoke(null, arg);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static String fields(Object packet) throws IllegalAccessException {
        StringBuilder fields = new StringBuilder(packet.getClass().getName());
        for (Class<?> type = packet.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                fields.append(' ').append(field.get(packet));
            }
        }
        return fields.toString();
    }

    @Test
    void packetsReadBackAsWritten() throws Throwable {
        class_1297 entity = new class_1297(null, 300, "villager", 1, 2, 3);
        class_3965 hit = new class_3965(new class_243(-4.5, 70, 9.25), class_2350.EAST, new class_2338(-5, 70, 9));
        for (DIKPacket packet : List.of(new EnableModS2CPacket(), new UseBlockC2SPacket(hit, class_1268.field_5810),
                new UseItemOnBlockC2SPacket(hit, class_1268.field_5808),
                new UseEntityAtC2SPacket(entity, class_1268.field_5810, true, new class_243(0.25, 1.5, -0.5)),
                new UseEntityC2SPacket(entity, class_1268.field_5808, true),
                new UseItemOnEntityC2SPacket(entity, class_1268.field_5810, false))) {
            assertEquals(fields(packet), fields(call("packetFromByteBuf", class_2540.class,
                    call("byteBufFromPacket", DIKPacket.class, packet))));
        }
    }

    @Test
    void unknownPacketsRefused() {
        assertThrows(IllegalArgumentException.class, () -> call("byteBufFromPacket", DIKPacket.class,
                new UseEntityC2SPacket() {
                }));
        class_2540 buf = new class_2540();
        buf.writeByte(99);
        assertThrows(IllegalArgumentException.class, () -> call("packetFromByteBuf", class_2540.class, buf));
    }
}
