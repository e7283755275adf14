/*
 * JUnit tests that launch the sketch as a real window, post synthetic mouse clicks at fixed screen
 * coordinates, and check both its public fields and its drawn pixels. Each test gets a fresh
 * sketch from the @Before method and closes it in the @After method. Every check that depends on
 * drawing goes through a polling helper with a deadline, because the sketch runs on its own
 * animation thread.
 */
import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import processing.core.PApplet;
import processing.event.MouseEvent;

/**
 * Runs the sketch in a real window, as its main does, and clicks its buttons. Needs a display
 * (Xvfb on a machine without one).
 */
public class Polimerizacao_CadeiaTest {

	/**
	 * Opaque ARGB colours, compared with what get(x,y) returns for atoms drawn at known spots.
	 */
	static final int CARBONO=0xff91d6f7;
	static final int HIDROGENIO=0xff7a7a7a;
	static final int FLUOR=0xffbc90fa;

	Polimerizacao_Cadeia sketch;

	@Before
	public void abrir(){
		sketch=new Polimerizacao_Cadeia();
		PApplet.runSketch(new String[] { "--bgcolor=#FFFFFF", "Polimerizacao_Cadeia" }, sketch);
		// With frameCount above 2, setup has run and a few frames are drawn before any test reads
		// fields or pixels.
		esperar("o primeiro quadro", () -> sketch.frameCount>2);
	}

	@After
	public void fechar(){
		sketch.dispose();
		// The window is disposed along with the sketch, so it does not stay open into the next
		// test.
		sketch.frame.dispose();
	}

	void esperar(String oQue, BooleanSupplier condicao){
		// Polls every 20 ms. After 60 s, assertTrue fails with a message naming what was awaited.
		long fim=System.currentTimeMillis()+60000;
		while(!condicao.getAsBoolean()){
			assertTrue("esperando "+oQue, System.currentTimeMillis()<fim);
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
	}

	void esperarQuadros(int n){
		// The target is taken from the current count, so from frame 10 with n=3 it waits until
		// frame 13.
		int alvo=sketch.frameCount+n;
		esperar(n+" quadros", () -> sketch.frameCount>=alvo);
	}

	void clicar(int x, int y){
		long t=System.currentTimeMillis();
		// A press and a release at the same point and time make one left click.
		sketch.postEvent(new MouseEvent(null, t, MouseEvent.PRESS, 0, x, y, PApplet.LEFT, 1));
		sketch.postEvent(new MouseEvent(null, t, MouseEvent.RELEASE, 0, x, y, PApplet.LEFT, 1));
		// The events are queued, so a few frames must pass before the sketch has handled them.
		esperarQuadros(3);
	}

	/**
	 * Species buttons sit 120 px apart from x=110, so i=2 clicks at 350. The test's x=410 lies
	 * between buttons 2 and 3.
	 */
	void clicarEspecie(int i){ clicar(110+120*i, 175); }
	void inicio(){ clicar(480, 490); }
	void avancar(){ clicar(610, 490); }

	/**
	 * Exactly one of the five species may be SELECIONADO, and polimero must hold its text.
	 */
	void assertSelecionada(int selecionada){
		for(int i=0; i<5; i++){
			assertEquals("especie "+i, i==selecionada ? "SELECIONADO" : "LIBERADO", sketch.especie[i].situacao);
		}
		assertEquals(sketch.especie[selecionada].texto, sketch.polimero);
	}

	void assertPixel(int cor, int x, int y){
		// Polls, since the new colour may only appear on a later frame.
		esperar(String.format("%08x em (%d,%d)", cor, x, y), () -> sketch.get(x,y)==cor);
	}

	@Test
	public void comecaNoMonomeroDePolietilenoComUmMeroNoCentro(){
		assertEquals("MONÔMERO", sketch.etapa);
		assertSelecionada(0);
		assertEquals(1, sketch.m.length);
		assertEquals(350, sketch.m[0].xpos, 0);
		assertEquals(350, sketch.m[0].ypos, 0);
		assertPixel(CARBONO, 335, 350);
		assertPixel(HIDROGENIO, 322, 372);
	}

	@Test
	public void escolheUmPolimeroPorVez(){
		clicarEspecie(1);
		assertSelecionada(1);
		assertPixel(FLUOR, 322, 372);

		clicarEspecie(2);
		assertSelecionada(2);
		assertPixel(HIDROGENIO, 322, 372);
		assertPixel(FLUOR, 378, 328);

		// Between PVC and POLIPROPILENO.
		clicar(410, 175);
		assertSelecionada(2);
	}

	@Test
	public void avancarPassaPelasEtapasAteATerminacao(){
		avancar();
		assertEquals("INICIAÇÃO", sketch.etapa);
		esperar("R parar", () -> sketch.rx>=300);
		// The extra frames confirm that rx stays at 300 instead of overshooting.
		esperarQuadros(5);
		assertEquals(300, sketch.rx, 0);
		assertEquals(PApplet.PI, sketch.m[0].angle, 0);

		avancar();
		assertEquals("PROPAGAÇÃO", sketch.etapa);
		assertEquals(40, sketch.comprimento, 0);
		assertEquals(230, sketch.m[0].xpos, 0);
		esperar("sete meros", () -> sketch.m.length==7);
		esperarQuadros(5);
		assertEquals(7, sketch.m.length);
		for(int k=1; k<6; k++){
			// Meros sit comprimento=40 apart from 230, so mero 1 is at 270 and mero 5 at 430.
			assertEquals("mero "+k, 230+40*k, sketch.m[k].xpos, 0);
			assertEquals("mero "+k, PApplet.PI, sketch.m[k].angle, 0.01);
		}

		avancar();
		assertEquals("TERMINAÇÃO", sketch.etapa);
		// 5*40/6f is about 33.3, so R' stops about 33 px right of the last fixed mero.
		esperar("R' parar", () -> sketch.rx_<=sketch.m[5].xpos+5*40/6f);
		esperarQuadros(5);
		assertEquals(sketch.m[5].xpos+5*40/6f, sketch.rx_, 3);

		// Advancing past TERMINAÇÃO must leave the chain and R' unchanged.
		float rx_=sketch.rx_;
		avancar();
		assertEquals("TERMINAÇÃO", sketch.etapa);
		assertEquals(7, sketch.m.length);
		assertEquals(rx_, sketch.rx_, 0);
	}

	@Test
	public void avancarDuranteAPropagacaoEncaixaOMeroQueChega(){
		avancar();
		avancar();
		esperar("o terceiro mero", () -> sketch.m.length==3 && sketch.m[2].xpos<700);
		avancar();
		assertEquals("TERMINAÇÃO", sketch.etapa);
		// 310 is 230+2*40: the mero still in motion snaps into its slot.
		assertEquals(310, sketch.m[2].xpos, 0);
		assertEquals(PApplet.PI, sketch.m[2].angle, 0);
		esperar("R' parar", () -> sketch.rx_<=sketch.m[2].xpos+5*40/6f);
		esperarQuadros(5);
		assertEquals(sketch.m[2].xpos+5*40/6f, sketch.rx_, 3);
	}

	@Test
	public void inicioVoltaAoMonomeroEGuardaOPolimero(){
		clicarEspecie(1);
		avancar();
		avancar();
		// Three meros built since setup leave lado at -1, so INÍCIO must set it back.
		esperar("três meros", () -> sketch.m.length==3);
		inicio();
		assertEquals("MONÔMERO", sketch.etapa);
		assertEquals(1, sketch.m.length);
		assertEquals(350, sketch.m[0].xpos, 0);
		assertEquals(1, sketch.m[0].sentido, 0);
		assertEquals(60, sketch.comprimento, 0);
		// These reset values differ from the propagation ones, which shows INÍCIO restored them.
		assertEquals(-60, sketch.rx, 0);
		assertSelecionada(1);
		assertPixel(FLUOR, 322, 372);
	}

	@Test
	public void creditosAbreFechaETrocaDeTamanho(){
		// White, from the --bgcolor argument, marks areas where no panel is drawn.
		int branco=0xffffffff;
		// (264,282) toggles credito.mais and (660,20) is the credits button.
		clicar(264, 282);
		assertFalse(sketch.credito.mais);
		clicar(660, 20);
		assertEquals("SELECIONADO", sketch.credito.botao.situacao);
		esperar("o painel curto", () -> sketch.get(545, 300)!=branco);
		// The short panel reaches (545,300) but not (545,520).
		assertEquals(branco, sketch.get(545, 520));

		clicar(264, 282);
		assertTrue(sketch.credito.mais);
		esperar("o painel longo", () -> sketch.get(545, 520)!=branco);

		clicar(264, 282);
		assertFalse(sketch.credito.mais);
		assertPixel(branco, 545, 520);

		clicar(660, 20);
		assertEquals("LIBERADO", sketch.credito.botao.situacao);
		assertPixel(branco, 545, 300);
	}
}
