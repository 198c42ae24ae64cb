package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

/**
 * Every field is public and also has a getter and setter. Nothing is validated, so null strings
 * pass through unchanged.
 */
public class BackgroundDto{
	@a_2
	@c_2("id")
	public int id;

	@a_2
	@c_2("titulo")
	public String titulo;

	@a_2
	@c_2("subtitulo")
	public String subtitulo;

	@a_2
	@c_2("categoria")
	public String categoria;

	@a_2
	@c_2("descripcion_uno")
	public String descripcion_uno;

	@a_2
	@c_2("descripcion_dos")
	public String descripcion_dos;

	@a_2
	@c_2("lugar")
	public String lugar;

	@a_2
	@c_2("url")
	public String url;

	@a_2
	@c_2("video")
	public String video;

	@a_2
	@c_2("orden")
	public int orden;

	/**
	 * Parameters follow the field order. Several Strings sit side by side, so swapped arguments
	 * still compile; keep call sites in this exact order.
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
