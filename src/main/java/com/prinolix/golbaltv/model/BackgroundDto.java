/*
 * Describes one background item, either read from JSON through Gson's @SerializedName keys or
 * built directly with the ten-argument constructor. Getters and setters expose each field without
 * checks.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BackgroundDto{
	/**
	 * The two ints, id and orden, stay 0 when their keys are missing, while the eight Strings stay
	 * null.
	 */
	@Expose
	@SerializedName("id")
	public int id;

	@Expose
	@SerializedName("titulo")
	public String titulo;

	@Expose
	@SerializedName("subtitulo")
	public String subtitulo;

	@Expose
	@SerializedName("categoria")
	public String categoria;

	@Expose
	@SerializedName("descripcion_uno")
	public String descripcion_uno;

	@Expose
	@SerializedName("descripcion_dos")
	public String descripcion_dos;

	@Expose
	@SerializedName("lugar")
	public String lugar;

	@Expose
	@SerializedName("url")
	public String url;

	@Expose
	@SerializedName("video")
	public String video;

	@Expose
	@SerializedName("orden")
	public int orden;

	/**
	 * Arguments follow the field order exactly, from id to orden, and the eight String parameters
	 * sit next to each other, so swapping two of them still compiles. No no-argument constructor
	 * exists, so Gson builds parsed instances without calling this one, and any logic added here
	 * would not run for them.
	 */
	public BackgroundDto(int id, String titulo, String subtitulo, String categoria, String descripcion_uno, String descripcion_dos,
						 String lugar, String url, String video, int orden) {
		this.id = id;
		this.titulo = titulo;
		this.subtitulo = subtitulo;
		this.categoria = categoria;
		this.descripcion_uno = descripcion_uno;
		this.descripcion_dos = descripcion_dos;
		this.lugar = lugar;
		this.url = url;
		this.video = video;
		this.orden = orden;
	}

	/**
	 * The getters and setters below only pass values through; none of them trims, validates or
	 * copies.
	 */
	public String getCategoria() {
		return categoria;
	}

	public String getDescripcion_dos() {
		return descripcion_dos;
	}

	public String getDescripcion_uno() {
		return descripcion_uno;
	}

	public int getId() {
		return id;
	}

	public String getLugar() {
		return lugar;
	}

	public int getOrden() {
		return orden;
	}

	public String getSubtitulo() {
		return subtitulo;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getUrl() {
		return url;
	}

	public String getVideo() {
		return video;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public void setDescripcion_dos(String descripcion_dos) {
		this.descripcion_dos = descripcion_dos;
	}

	public void setDescripcion_uno(String descripcion_uno) {
		this.descripcion_uno = descripcion_uno;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLugar(String lugar) {
		this.lugar = lugar;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public void setSubtitulo(String subtitulo) {
		this.subtitulo = subtitulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVideo(String video) {
		this.video = video;
	}
}
