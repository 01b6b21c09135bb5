// Stand-in for the Spigot 1.8.8 server: a position with look direction in a world.
package org.bukkit;

import org.bukkit.block.*;
import org.bukkit.util.*;

public class Location implements Cloneable {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }
	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
	}
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return world.getBlockAt(this); }
	public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
	public Location subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
	/** Unit vector of the look direction: yaw 0 faces +z, pitch 90 faces down. */
	public Vector getDirection() {
		double ry = Math.toRadians(yaw), rp = Math.toRadians(pitch);
		return new Vector(-Math.sin(ry) * Math.cos(rp), -Math.sin(rp), Math.cos(ry) * Math.cos(rp));
	}
	@Override public Location clone() {
		try { return (Location) super.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
	}
	/**
	 * Prints world name, coordinates, yaw and pitch separated by spaces, unlike Bukkit's
	 * Location{world=...,x=...} form.
	 */
	@Override public String toString() {
		return (world == null ? "null" : world.getName()) + " " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
	}
}
