/*
 * Animates chain polymerization of a chosen monomer inside a Processing window, with buttons to
 * pick the species and to step through the stages. The stage string etapa drives anima(), which
 * moves the initiator R, appends and slides Monomero objects, and brings in the terminator R'.
 * Button clicks go first to mousePressed(), which hit-tests every button and redraws one frame,
 * then to mouseReleased(), which commits the species choice and advances or resets etapa. Monomero
 * is an inner class, so every molecule reads the sketch's shared comprimento and lado directly.
 * The title and description are drawn once, and each frame repaints only a horizontal band.
 */
import processing.core.PApplet;
import processing.core.PFont;

public class Polimerizacao_Cadeia extends PApplet {

/*
Animação que simula o mecanismo de polimerização em sua forma geral,
possibilitando a escolha do monômero dentre as principais espécies
de polímeros orgânicos disponíveis.

A descrição do processo é apresentada simultaneamente à simulação,
permitindo avançar pelas etapas de iniciação, propagação e término,
além de possibilitar a reinicialização do processo por meio de
botões de navegação.

A partir do sítio reativo liberado a partir da quebra da ligação
dupla do monômero, estabelece-se uma cadeia polimérica linear, à qual
se adicionam meros até o término, quando um segmento de cadeia é
fechado com um composto inativo (R').
*/

Monomero [] m;
/**
 * Species buttons; mouseReleased() keeps at most one of them SELECIONADO, and its texto becomes
 * polimero.
 */
Botao[] especie;
/**
 * Stage buttons: reset and advance. mouseReleased() releases both at the end of every click, so
 * they never stay selected.
 */
Botao[] processo;
Credito credito;
PFont fonte;

/**
 * Length scale shared with every Monomero: 60 before propagation and 40 from PROPAGAÇÃO on, which
 * shrinks the molecules already on screen as well.
 */
float comprimento;
float vx;
/**
 * Compared with == everywhere, so it must only ever hold one of the string literals used in those
 * comparisons.
 */
String etapa;
String polimero;
/**
 * x of the initiator R. It starts at -comprimento, just off the left edge.
 */
float rx;
/**
 * x of the terminator R'. Set off the right edge when TERMINAÇÃO starts.
 */
float rx_;
/**
 * Sign handed to the next Monomero and then flipped, so successive monomers get sentido +1, -1, +1
 * and so on.
 */
float lado=1;

/**
 * The title, the label and the description drawn here lie outside the band that draw() repaints,
 * so they stay on screen until a click while credits are open repaints everything.
 */
public void setup(){
	size(700,700);
	smooth();
	strokeWeight(3);
	textAlign(CENTER);
	comprimento=60;
	vx=3;
	fonte=loadFont("CourierNewPS-BoldMT-28.vlw");
	textFont(fonte,38);
	etapa="MONÔMERO";
	rx=-comprimento;
	polimero="POLIETILENO";
	
	// The chain always starts as one monomer at the canvas centre. lado is still 1 here, so m[0]
	// gets sentido 1.
	m=new Monomero[1];
	m[0]=new Monomero(width/2,height/2,0);
	
	especie=new Botao[5];
	especie[0]=new Botao(width/2-240,height/4,"POLIETILENO");
	// Polyethylene starts selected to match the initial value of polimero.
	especie[0].situacao="SELECIONADO";
	especie[0].psituacao="LIBERADO";
	especie[1]=new Botao(width/2-120,height/4,"TEFLON");
	especie[2]=new Botao(width/2-0,height/4, "PVC");	
	especie[3]=new Botao(width/2+120,height/4, "POLIPROPILENO");
	especie[4]=new Botao(width/2+240,height/4,"ACRÍLICO");
	
	processo=new Botao[2];
	processo[0]=new Botao(width/2+130,7*height/10,"INÍCIO");
	processo[1]=new Botao(width/2+260,7*height/10,"AVANÇAR >>");	
	
	credito=new Credito();
	
	background(255);
	fill(0);
	text("POLIMERIZAÇÃO:\nCadeia",width/2,height/12);
	
	textFont(fonte,12);
	text("Polímero formado:",width/10,height/5);
	
	textFont(fonte,14);
	text(	
		"O monômero inicialmente estável passa a apresentar um sítio reativo\n"+
		"a partir do momento em que sua dupla ligação se quebra na presença\n"+
		"de um iniciador (R).\n\n"+
		"O sítio reativo do mero estimula a quebra da ligação dupla de uma\n"+
		"próxima molécula de monômero, que se adiciona à corrente\n"+
		"polimérica até que um terminador (R') se adicione ao polímero\n e cancele a reatividade do último mero da sequência."
	,width/2,4*height/5);
}

/**
 * Runs once per frame; the order matters, because the band must be cleared before anything is
 * drawn over it and the credit panel is drawn last so it sits on top.
 */
public void draw(){
	fill(255);
	noStroke();
	rectMode(CORNERS);
	// Clears a white band height/3 tall centred on the chain, about y 234 to 466 on a 700 canvas,
	// leaving the static text outside it untouched.
	rect(0,m[0].ypos-height/6, width, m[0].ypos+ height/6);
	
	anima();
	botaoDisplay();
	polimeroDisplay();
	legenda(width/15,3*height/5);
	credito.display();
}
/**
 * Advances the current stage by one frame and draws R and R'. The monomers themselves are drawn by
 * polimeroDisplay().
 */
public void anima(){
	
	// All pieces share one y, so this is just the horizontal gap between R and the first monomer.
	float dist=dist(rx,m[0].ypos,m[0].xpos,m[0].ypos);
	
	if(etapa=="INICIAÇÃO"){
		
		textFont(fonte,28);
		
		// R stops once the gap reaches 5c/6. Its c/3 bond then ends at m[0].xpos - c/2, exactly
		// where the monomer's opened left half-bond ends.
		if(dist>5*comprimento/6){
			rx+=vx;	
		}
		// Opening starts when the gap falls below 10c/6, so it happens during R's last 5c/6 of
		// travel. That takes 5c/(6vx) frames, and at this increment the total opening is PI. With
		// c 60 and vx 3 that is 17 frames of 0.06·PI.
		if(dist<10*comprimento/6){
			m[0].abrir(vx*PI*6/(5*comprimento));
		}
	}

	
	// R is drawn from INICIAÇÃO onward, including during propagation and termination.
	if(etapa!="MONÔMERO"){
		textAlign(CENTER);
		pushMatrix();
		translate(rx, m[0].ypos);
		stroke(0);
		line(0,0,comprimento/3,0);
		fill(0xffffa255);
		noStroke();
		ellipse(0,0,comprimento/2,comprimento/2);
		fill(0);
		text("R",0,comprimento/10);
		popMatrix();
	}
	
	if(etapa=="PROPAGAÇÃO"){
		
		textFont(fonte,18);
		
		// Appending stops once the array holds 7. The seventh is added at width+3c/2 and never
		// moves, because this block no longer runs.
		if(m.length<7){			
			// A monomer at index k parks once its offset from m[0] reaches k·c. When the last one
			// has parked, a new one is appended off screen to the right.
			if(m[m.length-1].xpos-m[0].xpos<=(m.length-1)*comprimento){
				m=(Monomero[])append(m,new Monomero(width+(3*comprimento/2),m[0].ypos,0));
				
			} else {
				// Slides the newest monomer left by vx. It opens over its final c of travel: the
				// offset passes from len·c to (len-1)·c at increment vx·PI/c, which totals PI.
				// With c 40 and vx 5 that is 8 frames of PI/8.
				m[m.length-1].andar(-vx,0);
				if(m[m.length-1].xpos-m[0].xpos<comprimento*m.length){
					m[m.length-1].abrir(vx*PI/comprimento);	
				}
			}
		}
	}
	
	if(etapa=="TERMINAÇÃO"){
		float distFim;
		// With 7 monomers the last one sits off screen, so R' approaches the sixth instead.
		if(m.length==7){
			distFim=dist(rx_,m[m.length-2].ypos,m[m.length-2].xpos,m[m.length-2].ypos);
		} else {
			distFim=dist(rx_,m[m.length-1].ypos,m[m.length-1].xpos,m[m.length-1].ypos);
		}

		// R' stops 5c/6 from its target, so its c/3 bond meets that monomer's right half-bond at x
		// + c/2.
		if(distFim>5*comprimento/6){
			rx_-=vx;
		}
		pushMatrix();
		// Uses m[m.length-2], which needs at least two monomers. The first PROPAGAÇÃO frame always
		// appends a second one before termination can begin.
		translate(rx_,m[m.length-2].ypos);
		stroke(0);
		line(0,0, -comprimento/3,0);
		fill(0xfffc59e2);
		noStroke();
		ellipse(0,0,comprimento/2,comprimento/2);
		fill(0);
		text("R'",comprimento/30,comprimento/10);
		popMatrix();
	}
}
/**
 * Sets CENTER because Botao.display() draws its rects around (0,0) after translating to the button
 * centre.
 */
public void botaoDisplay(){
	
	rectMode(CENTER);
	textFont(fonte,12);
		
	for(int i=0; i<especie.length;i++){
		especie[i].display();
	}
	
	for(int i=0; i<processo.length;i++){
		processo[i].display();
	}
}
/**
 * Draws every monomer in the style of the selected species. Since polimero comes from a button's
 * texto literal, == matches here.
 */
public void polimeroDisplay(){
	if (polimero=="POLIETILENO"){
		for(int i=0; i<m.length; i++){
			m[i].displayEthylene();
		}
	}
	if (polimero=="TEFLON"){
		for(int i=0; i<m.length; i++){
			m[i].displayTFEthylene();
		}
	}
	if (polimero=="PVC"){
		for(int i=0; i<m.length; i++){
			m[i].displayPVC();
		}
	}
	if (polimero=="POLIPROPILENO"){	
		for(int i=0; i<m.length; i++){
			m[i].displayPropylene();
		}
	}
	if (polimero=="ACRÍLICO"){	
		for(int i=0; i<m.length; i++){
			m[i].displayAcrylic();
		}
	}
}
/**
 * Legend swatches use the same fills that Monomero uses for each atom. rectMode is still CENTER
 * from botaoDisplay(), so this rect spans 0..140 by -10..90 around the translated origin.
 */
public void legenda(float x, float y){
	
	textAlign(LEFT);
	textFont(fonte,12);	
	pushMatrix();
		translate(x,y);
		fill(255);
		rect(70,40,140,100);
		fill(0);
		noStroke();
		text("Legenda:",0,0);
		text("Carbono",60,15);
		fill(0xff91d6f7);
		ellipse(50,11,10,10);
		fill(0);
		text("Hidrogênio",60,30);
		fill(122);
		ellipse(50,26,10,10);
		fill(0);
		text("Flúor",60,45);
		fill(0xffbc90fa);
		ellipse(50,41,10,10);
		fill(0);
		text("Oxigênio",60,60);
		fill(0xfffc928f);
		ellipse(50,56,10,10);
	popMatrix();
	textAlign(CENTER);
}
/**
 * Hit-tests all buttons, then immediately redraws a frame so the pressed shading shows. The extra
 * anima() call advances the animation one step per click.
 */
public void mousePressed(){
	
	for(int i=0; i<especie.length; i++){
		especie[i].mousePressed();
	}
	for(int i=0; i<processo.length; i++){
		processo[i].mousePressed();
	}
	
	// Tests the credit button's state before its own mousePressed runs. While the panel is open,
	// any click wipes the whole canvas and redraws the static text, which clears the panel whether
	// it then closes or changes size.
	if(credito.botao.situacao=="SELECIONADO"){
		background(255);
		fill(0);
		textFont(fonte,38);
		text("POLIMERIZAÇÃO:\nCadeia",width/2,height/12);
		
		textFont(fonte,12);
		text("Polímero formado:",width/10,height/5);
		
		textFont(fonte,14);
		text(	
			"O monômero inicialmente estável passa a apresentar um sítio reativo\n"+
			"a partir do momento em que sua dupla ligação se quebra na presença\n"+
			"de um iniciador (R).\n\n"+
			"O sítio reativo do mero estimula a quebra da ligação dupla de uma\n"+
			"próxima molécula de monômero, que se adiciona à corrente\n"+
			"polimérica até que um terminador (R') se adicione ao polímero\n e cancele a reatividade do último mero da sequência."
		,width/2,4*height/5);
	}
	
	fill(255);
	noStroke();
	rectMode(CORNERS);
	rect(0,m[0].ypos-height/6, width, m[0].ypos+ height/6);
	
	anima();
	botaoDisplay();
	polimeroDisplay();
	legenda(width/15,3*height/5);
	
	// Called after the repaint so that a toggle of mais made by this click is drawn at once by
	// display().
	credito.botao.mousePressed();
	credito.display();
}
/**
 * Species buttons are handled before each one's own mouseReleased. Only a press that landed on a
 * button changes the selection, and clicks elsewhere leave it alone.
 */
public void mouseReleased(){
	for(int i=0; i<especie.length; i++){
		if(especie[i].situacao=="PRESSIONADO"){
			for(int i_=0; i_<especie.length;i_++){
				// Releases every other species so that the pressed one alone becomes SELECIONADO
				// on the next line.
				if(i_!=i){
					especie[i_].libera();
				}
			}
			polimero=especie[i].texto;
		}
		especie[i].mouseReleased();
	}
	
	// Reset restores every value setup() gave the animation. lado goes back to 1 before m[0] is
	// rebuilt so the alternation restarts the same way.
	if (processo[0].situacao=="PRESSIONADO"){
		etapa="MONÔMERO";
		lado=1;
		comprimento=60;
		rx=-comprimento;
		vx=3;
		m=new Monomero[1];
		m[0]=new Monomero(width/2,height/2,0);
	}
	
	credito.botao.mouseReleased();
	
	// Advance moves MONÔMERO to INICIAÇÃO to PROPAGAÇÃO to TERMINAÇÃO. In TERMINAÇÃO it does
	// nothing.
	if (processo[1].situacao=="PRESSIONADO"){
		if(etapa=="MONÔMERO"){
			etapa="INICIAÇÃO";
		} else if (etapa=="INICIAÇÃO"){
			// Shrinks the scale and jumps straight to the end state of initiation. With c 40, m[0]
			// sits at 230, fully open, and R sits at 230 - 5c/6, so R's bond still meets it.
			comprimento=40;
			m[0].xpos=width/2-3*comprimento;
			m[0].angle=PI;
			rx=m[0].xpos-5*comprimento/6;
			vx=5;
			etapa="PROPAGAÇÃO";
			textFont(fonte,18);
			
		} else if(etapa=="PROPAGAÇÃO"){
			etapa="TERMINAÇÃO";
			// Advancing before propagation finishes snaps the newest monomer into its slot k·c and
			// opens it fully, so R' has a complete chain end to attach to.
			if(m.length<7){
				m[m.length-1].xpos=m[0].xpos+(m.length-1)*comprimento;
				m[m.length-1].angle=PI;
			}
			// R' enters from the same off-screen x used for new monomers, at the slower initiation
			// speed.
			rx_=width+(3*comprimento/2);
			vx=3;
		}
		
	}
			
	// Runs after both checks so that the stage buttons act as momentary buttons.
	processo[0].libera();
	processo[1].libera();
}
/**
 * A button with three states: LIBERADO, PRESSIONADO and SELECIONADO. psituacao mirrors the
 * previous state and is set opposite to situacao on each transition.
 */
class Botao{
	float xpos;
	float ypos;
	String texto;
	String situacao;
	String psituacao;
	float comprimento;
	float altura;
	Botao(float xpos, float ypos, String texto){
		this.xpos=xpos;
		this.ypos=ypos;
		this.texto=texto;
		this.situacao="LIBERADO";
		this.psituacao="SELECIONADO";
		this.altura=20;
		this.comprimento=92;
	}
	Botao(float xpos, float ypos, float comprimento, float altura, String texto){
		this.xpos=xpos;
		this.ypos=ypos;
		this.comprimento=comprimento;
		this.altura=altura;
		this.texto=texto;
		this.situacao="LIBERADO";
		this.psituacao="SELECIONADO";
	}
	public void display(){
		noStroke();
		pushMatrix();
			translate(xpos,ypos);
			// Three nested rects, each 10 px smaller than the last, whose grey shades rotate with
			// the state to give a bevel look.
			if(situacao=="LIBERADO"){
				fill(180);
			} else if (situacao=="PRESSIONADO"){
				fill(200);
			} else if(situacao=="SELECIONADO"){
				fill(220);
			}
			rect(0,0,comprimento+20,altura+20);
			if(situacao=="LIBERADO"){
				fill(200);
			} else if (situacao=="PRESSIONADO"){
				fill(220);
			} else if(situacao=="SELECIONADO"){
				fill(180);
			}
			rect(0,0,comprimento+10,altura+10);
			if(situacao=="LIBERADO"){
				fill(220);
			} else if (situacao=="PRESSIONADO"){
				fill(180);
			} else if(situacao=="SELECIONADO"){
				fill(200);
			}			
			rect(0,0,comprimento,altura);			
			if(situacao=="PRESSIONADO"){
				fill(255);
			} else {
				fill(0);
			}
			text(texto,0,4);
		popMatrix();
	}
	public void mousePressed(){
		float dx; 
		float dy;
		
		dx=mouseX-xpos;
		dy=mouseY-ypos;
		
		// Hit area is the inner comprimento by altura rect centred on (xpos, ypos). A press
		// outside it leaves the state as it was.
		if( abs(dx)<comprimento/2 && abs(dy)<altura/2){
			situacao="PRESSIONADO";
		}
	}
	/**
	 * Any button pressed becomes selected; the caller decides which others to release.
	 */
	public void mouseReleased(){
		if(situacao=="PRESSIONADO"){
			situacao="SELECIONADO";
			psituacao="LIBERADO";
		}
	}
	public void libera(){
		psituacao="SELECIONADO";
		situacao="LIBERADO";
	}
}
/**
 * The credits toggle button plus a panel drawn over the sketch while it is selected. mais chooses
 * between the short text and the long text.
 */
class Credito{
	Botao botao;
	PFont fonte;
	boolean mais;
	
	Credito(){
		// Resolves to the nested Botao below, the one that can change mais. Placed at the
		// top-right corner.
		botao=new Botao(width-40,20,45,20,"Créditos");
		fonte=loadFont("ArialUnicodeMS-11.vlw");
		mais=false;
	}
	
	public void display(){
		textFont(fonte,11);
		botao.display();
		rectMode(CORNERS);
		// The panel fill has alpha 200, so the chain shows faintly behind it.
		if(botao.situacao=="SELECIONADO"){
			fill(240,200);
			textAlign(LEFT);
			if (mais){
				rect(width/2-200, height/2-200, width/2+200, height/2+200);
				fill(0);
				text("\t\t                                                                            CRÉDITOS\n\n"+
				"Desenvolvimento: Pedro A. Souza (2ºano, Engenharia Civil-Escola Politécnica)\n\n\n"+
				"Orientação: Maria Clara Lima Ribeiro (Departamento de Engenharia\n"+
				"                                                                        Metalúrgica e de Materiais - Escola Politécnica)\n\n"+
				"criado em:\n\n\nO meio:    'Processing' é uma linguagem de programação e ambiente de\n"+
				"                      desenvolvimento com foco principal nas artes visuais, apro-\n"+
				"                      veitando-se da plataforma Java e de uma comunidade virtual\n"+
				"                      intensamente atuante através do compartilhamento de códi-\n"+
				"                      gos e bibliotecas através da internet.\n\n"+
				"                      Surgiu como iniciativa de Casey Reas e Ben Fry, pesquisa-\n"+
				"                      dores do Instituto de Tecnologia de Massachussets (MIT),\n"+
				"                      sendo, desde sua criação,disponibilizado gratuitamente co-\n"+
				"                      mo software livre,acessível a qualquer interessado a partir\n"+
				"                      do download no site 'processing.org',onde podem ser en-\n"+
				"                      contradas informações adicionais sobre 'Processing'.\n\n\n"+
				"Apoio:     'Animações para Disciplinas Introdutórias de Ciência e Engenharia dos\n"+
				"                      Materiais' é integrante do 'Programa Ensinar com Pesquisa', iniciativa\n"+
				"                      da Pró-Reitoria de Graduação da Universidade de São Paulo,  à qual\n"+
				"                      expressamos nossos agradecimentos (Projeto 598 - Ano 2009).",width/2-190, height/2-170);
			} else if(!mais){
				rect(width/2-200, height/2-200, width/2+200, height/2+30);
				fill(0);
				text("\t\t                                                                            CRÉDITOS\n\n"+
				"Desenvolvimento: Pedro A. Souza (2ºano, Engenharia Civil-Escola Politécnica)\n\n\n"+
				"Orientação: Maria Clara Lima Ribeiro (Departamento de Engenharia\n"+
				"                                                                        Metalúrgica e de Materiais - Escola Politécnica)\n\n"+
				"criado em:\n\n\n"+
				"Apoio:     'Animações para Disciplinas Introdutórias de Ciência e Engenharia dos\n"+
				"                      Materiais' é integrante do 'Programa Ensinar com Pesquisa', iniciativa\n"+
				"                      da Pró-Reitoria de Graduação da Universidade de São Paulo,  à qual\n"+
				"                      expressamos nossos agradecimentos (Projeto 598 - Ano 2009).",width/2-190, height/2-170);
			}
			textAlign(CENTER);

			if(!mais){
				fill(0,0,150);
			}else if(mais){
				fill(150);}
			
			// Same hit box that Credito.Botao.mousePressed uses to toggle mais, so the link colour
			// shows hover and press over exactly the clickable area.
			if(abs(mouseX-(width/2-86))<30 && abs(mouseY-(height/2-68))<10){
				if(mousePressed){
					fill(255);}
				else if(!mais){
					fill(100,100,255);}
				else if(mais){
					fill(200);}
			}
				text("Processing",width/2-86,height/2-68);
		}
		// Restores CENTER, the mode that Botao rects assume.
		rectMode(CENTER);
	}

	/**
	 * This Botao shadows the sketch's Botao so it can flip mais while the panel is open. It draws
	 * only two bevel rects and toggles on each click.
	 */
	class Botao{
		float xpos;
		float ypos;
		String texto;
		String situacao;
		String psituacao;
		float comprimento;
		float altura;
		Botao(float xpos, float ypos, String texto){
			this.xpos=xpos;
			this.ypos=ypos;
			this.texto=texto;
			this.situacao="LIBERADO";
			this.psituacao="SELECIONADO";
			this.altura=20;
			this.comprimento=92;
		}
		Botao(float xpos, float ypos, float comprimento, float altura, String texto){
			this.xpos=xpos;
			this.ypos=ypos;
			this.comprimento=comprimento;
			this.altura=altura;
			this.texto=texto;
			this.situacao="LIBERADO";
			this.psituacao="SELECIONADO";
		}
		public void display(){
			noStroke();
			pushMatrix();
				translate(xpos,ypos);
				if(situacao=="LIBERADO"){
					fill(200);
				} else if (situacao=="PRESSIONADO"){
					fill(220);
				} else if(situacao=="SELECIONADO"){
					fill(180);
				}
				rect(0,0,comprimento+10,altura+10);
				if(situacao=="LIBERADO"){
					fill(220);
				} else if (situacao=="PRESSIONADO"){
					fill(180);
				} else if(situacao=="SELECIONADO"){
					fill(200);
				}			
				rect(0,0,comprimento,altura);			
				if(situacao=="PRESSIONADO"){
					fill(255);
				} else {
					fill(0);
				}
				text(texto,0,4);
			popMatrix();
		}
		public void mousePressed(){
			float dx; 
			float dy;
			
			dx=mouseX-xpos;
			dy=mouseY-ypos;
			
			if( abs(dx)<comprimento/2 && abs(dy)<altura/2){
				situacao="PRESSIONADO";
			}
			// Toggles mais only while the panel is open and the click lands on the link. A click
			// on the link is not on the button, so situacao stays SELECIONADO.
			if(situacao=="SELECIONADO" && abs(mouseX-(width/2-86))<30 && abs(mouseY-(height/2-68))<10){
				mais=!mais;
			}
		}
		/**
		 * A press and release on the button flips it between SELECIONADO and LIBERADO. After the
		 * first branch runs situacao is no longer PRESSIONADO, so the second branch cannot undo
		 * it.
		 */
		public void mouseReleased(){
			if(situacao=="PRESSIONADO" && psituacao=="SELECIONADO"){
				situacao="SELECIONADO";
				psituacao="LIBERADO";
			}
			if(situacao=="PRESSIONADO" && psituacao=="LIBERADO"){
				situacao="LIBERADO";
				psituacao="SELECIONADO";
			}
		}
		public void libera(){
			psituacao="SELECIONADO";
			situacao="LIBERADO";
		}
	}
}
/**
 * One monomer: centre position, opening angle of the double bond (0 closed, PI fully open into a
 * chain unit), whole-molecule rotation inc, and side sign sentido.
 */
class Monomero{
	float xpos;
	float ypos;
	float angle;
	float inc;
	float sentido;
	
	Monomero(float xpos, float ypos, float inc){
		this.xpos=xpos;
		this.ypos=ypos;
		this.inc=inc;
		this.angle=0;
		sentido=lado;
		lado=-lado;
	}
	
	public void displayEthylene(){
		
	// Offset of the two bond lines: c/30 apart at angle 0, where they form two parallel lines,
	// shrinking linearly to one line at PI.
	float deslocamento= (comprimento/30)*(PI-angle)/PI;
		if (angle==PI){
			deslocamento=0;
		}
	pushMatrix();
		
		translate(xpos,ypos);
		rotate(inc);
		
		// The two half-bonds, each c/4 long, lean on the carbons at ±c/4. At angle 0 they join in
		// the middle as the lower line; at PI they point outward to ±c/2, meeting the neighbour
		// exactly c away.
		pushMatrix();
			translate(-comprimento/4,deslocamento);
			rotate(angle);
			stroke(0);
			line(0,0,comprimento/4,0);
		popMatrix();
		pushMatrix();
			translate(comprimento/4,deslocamento);
			rotate(PI-angle);
			line(0,0,comprimento/4,0);
		popMatrix();
		line(-comprimento/4,-deslocamento,comprimento/4,-deslocamento);
		
		pushMatrix();
			translate(-comprimento/4,0);
			pushMatrix();
				// Left-carbon substituents swing from 120° and 240° at angle 0 to 90° and 270° at
				// PI, staying opposite the opening bond.
				rotate(((TWO_PI)-(angle/2))/3);
				line(0,0,5*comprimento/12,0);
				noStroke();
				fill(122);
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
			pushMatrix();
				rotate(((2*TWO_PI) + (angle/2)) /3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
		popMatrix();
		
		pushMatrix();
			translate(comprimento/4,0);
			pushMatrix();
				// Right-carbon substituents go from ±60° at angle 0 to ±90° at PI.
				rotate((PI + (angle/2))/3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
			pushMatrix();
				rotate(-(PI + (angle/2))/3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
		popMatrix();
		
		// Carbons are drawn last so they cover the bond ends.
		fill(0xff91d6f7);
		ellipse(-comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		ellipse(comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		
	popMatrix();
}
	public void displayTFEthylene(){
			
	float deslocamento= (comprimento/30)*(PI-angle)/PI;
		if (angle==PI){
			deslocamento=0;
		}
	pushMatrix();
		
		translate(xpos,ypos);
		rotate(inc);
		
		pushMatrix();
			translate(-comprimento/4,deslocamento);
			rotate(angle);
			stroke(0);
			line(0,0,comprimento/4,0);
		popMatrix();
		pushMatrix();
			translate(comprimento/4,deslocamento);
			rotate(PI-angle);
			line(0,0,comprimento/4,0);
		popMatrix();
		line(-comprimento/4,-deslocamento,comprimento/4,-deslocamento);
		
		pushMatrix();
			translate(-comprimento/4,0);
			pushMatrix();
				rotate(((TWO_PI)-(angle/2))/3);
				line(0,0,5*comprimento/12,0);
				noStroke();
				// Same geometry as displayEthylene; only the four substituents use the fluorine
				// colour and a 1.2 size.
				fill(0xffbc90fa);
				ellipse(5*comprimento/12,0,1.2f*(comprimento/5),1.2f*(comprimento/5));
			popMatrix();
			pushMatrix();
				rotate(((2*TWO_PI) + (angle/2)) /3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,1.2f*(comprimento/5),1.2f*(comprimento/5));
			popMatrix();
		popMatrix();
		
		pushMatrix();
			translate(comprimento/4,0);
			pushMatrix();
				rotate((PI + (angle/2))/3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,1.2f*(comprimento/5),1.2f*(comprimento/5));
			popMatrix();
			pushMatrix();
				rotate(-(PI + (angle/2))/3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,1.2f*(comprimento/5),1.2f*(comprimento/5));
			popMatrix();
		popMatrix();
		
		fill(0xff91d6f7);
		ellipse(-comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		ellipse(comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		
	popMatrix();
}
	public void displayPVC(){
					
	float deslocamento= (comprimento/30)*(PI-angle)/PI;
		if (angle==PI){
			deslocamento=0;
		}
	pushMatrix();
		
		translate(xpos,ypos);
		rotate(inc);
		
		pushMatrix();
			translate(-comprimento/4,deslocamento);
			rotate(angle);
			stroke(0);
			line(0,0,comprimento/4,0);
		popMatrix();
		pushMatrix();
			translate(comprimento/4,deslocamento);
			rotate(PI-angle);
			line(0,0,comprimento/4,0);
		popMatrix();
		line(-comprimento/4,-deslocamento,comprimento/4,-deslocamento);
		
		pushMatrix();
			translate(-comprimento/4,0);
			pushMatrix();
				rotate(((TWO_PI)-(angle/2))/3);
				line(0,0,5*comprimento/12,0);
				noStroke();
				fill(122);
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
			pushMatrix();
				rotate(((2*TWO_PI) + (angle/2)) /3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
		popMatrix();
		
		pushMatrix();
			translate(comprimento/4,0);
			pushMatrix();
				// Multiplying by sentido swaps the two right-carbon substituents, so the distinct
				// atom alternates sides along the chain as lado alternates.
				rotate(sentido*(PI + (angle/2))/3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				// Still filled with the hydrogen grey set on the left carbon.
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
			pushMatrix();
				rotate(sentido*(-(PI + (angle/2))/3));
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				fill(0xffbc90fa);
				ellipse(5*comprimento/12,0,1.2f*(comprimento/5),1.2f*(comprimento/5));
			popMatrix();
		popMatrix();
		
		fill(0xff91d6f7);
		ellipse(-comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		ellipse(comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		
	popMatrix();
}
	public void displayPropylene(){
							
	float deslocamento= (comprimento/30)*(PI-angle)/PI;
		if (angle==PI){
			deslocamento=0;
		}
	pushMatrix();
		
		translate(xpos,ypos);
		rotate(inc);
		
		pushMatrix();
			translate(-comprimento/4,deslocamento);
			rotate(angle);
			stroke(0);
			line(0,0,comprimento/4,0);
		popMatrix();
		pushMatrix();
			translate(comprimento/4,deslocamento);
			rotate(PI-angle);
			line(0,0,comprimento/4,0);
		popMatrix();
		line(-comprimento/4,-deslocamento,comprimento/4,-deslocamento);
		
		pushMatrix();
			translate(-comprimento/4,0);
			pushMatrix();
				rotate(((TWO_PI)-(angle/2))/3);
				line(0,0,5*comprimento/12,0);
				noStroke();
				fill(122);
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
			pushMatrix();
				rotate(((2*TWO_PI) + (angle/2)) /3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
		popMatrix();
		
		pushMatrix();
			translate(comprimento/4,0);
			pushMatrix();
				rotate(sentido*(PI + (angle/2))/3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
			pushMatrix();
				rotate(sentido*(-(PI + (angle/2))/3));
				stroke(0);
				line(0,0,5*comprimento/12,0);
				// Builds, in legend colours, a carbon with three hydrogens at the end of the
				// substituent bond: one straight out and two at ±45°. The carbon is drawn last at
				// the group's origin.
				pushMatrix();
					translate(5*comprimento/12,0);
					line(0,0,4*comprimento/12,0);
					noStroke();
					ellipse(4*comprimento/12,0,0.9f*(comprimento/5),0.9f*(comprimento/5));
					pushMatrix();
						rotate(-QUARTER_PI);
						stroke(0);
						line(0,0,5*comprimento/12,0);
						noStroke();
						ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
					popMatrix();
					pushMatrix();
						rotate(QUARTER_PI);
						stroke(0);
						line(0,0,5*comprimento/12,0);
						noStroke();
						ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
					popMatrix();
					fill(0xff91d6f7);
					ellipse(0, 0, 1.3f*(comprimento/5), 1.3f*(comprimento/5));
				popMatrix();		
			popMatrix();
		popMatrix();
		
		fill(0xff91d6f7);
		ellipse(-comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		ellipse(comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		
	popMatrix();
	}
	public void displayAcrylic(){
								
	float deslocamento= (comprimento/30)*(PI-angle)/PI;
		if (angle==PI){
			deslocamento=0;
		}
	pushMatrix();
		
		translate(xpos,ypos);
		rotate(inc);
		
		pushMatrix();
			translate(-comprimento/4,deslocamento);
			rotate(angle);
			stroke(0);
			line(0,0,comprimento/4,0);
		popMatrix();
		pushMatrix();
			translate(comprimento/4,deslocamento);
			rotate(PI-angle);
			line(0,0,comprimento/4,0);
		popMatrix();
		line(-comprimento/4,-deslocamento,comprimento/4,-deslocamento);
		
		pushMatrix();
			translate(-comprimento/4,0);
			pushMatrix();
				rotate(((TWO_PI)-(angle/2))/3);
				line(0,0,5*comprimento/12,0);
				noStroke();
				fill(122);
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
			pushMatrix();
				rotate(((2*TWO_PI) + (angle/2)) /3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				noStroke();
				ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
			popMatrix();
		popMatrix();
		
		pushMatrix();
			translate(comprimento/4,0);
			pushMatrix();
				// In the acrylic style one right-carbon substituent is the three-hydrogen carbon
				// group and the other is the larger group below; both follow sentido.
				rotate(sentido*(PI + (angle/2))/3);
				stroke(0);
				line(0,0,5*comprimento/12,0);
				pushMatrix();
					translate(5*comprimento/12,0);
					line(0,0,4*comprimento/12,0);
					noStroke();
					ellipse(4*comprimento/12,0,0.9f*(comprimento/5),0.9f*(comprimento/5));
					pushMatrix();
						rotate(-QUARTER_PI);
						stroke(0);
						line(0,0,5*comprimento/12,0);
						noStroke();
						ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
					popMatrix();
					pushMatrix();
						rotate(QUARTER_PI);
						stroke(0);
						line(0,0,5*comprimento/12,0);
						noStroke();
						ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
					popMatrix();
					fill(0xff91d6f7);
					ellipse(0, 0, 1.3f*(comprimento/5), 1.3f*(comprimento/5));
				popMatrix();		
			popMatrix();
			
			pushMatrix();
				rotate(sentido*(-(PI + (angle/2))/3));
				stroke(0);
				line(0,0,5*comprimento/12,0);
				pushMatrix();
					translate(5*comprimento/12,0);
					pushMatrix();
						// Two lines ±c/30 apart at -60° draw a double bond to an oxygen-coloured
						// atom.
						rotate(-PI/3);
						line(0,comprimento/30,5*comprimento/12,comprimento/30);
						line(0,-(comprimento/30),5*comprimento/12,-(comprimento/30));
						noStroke();
						fill(0xfffc928f);
						ellipse(5*comprimento/12,0,1.1f*(comprimento/5),1.1f*(comprimento/5));
					popMatrix();
					pushMatrix();
						// Single bond at +60° to an oxygen, which bonds at -60° to a carbon
						// carrying three hydrogens. The oxygen is drawn after that group so it
						// covers the bond ends.
						rotate(PI/3);
						stroke(0);
						line(0,0,5*comprimento/12,0);
						translate(5*comprimento/12,0);
						pushMatrix();
							rotate(-PI/3);
							line(0,0,5*comprimento/12,0);
							translate(5*comprimento/12,0);
							line(0,0,4*comprimento/12,0);
							noStroke();
							fill(122);
							ellipse(4*comprimento/12,0,0.9f*(comprimento/5),0.9f*(comprimento/5));
							pushMatrix();
								rotate(-QUARTER_PI);
								stroke(0);
								line(0,0,5*comprimento/12,0);
								noStroke();
								ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
							popMatrix();
							pushMatrix();
								rotate(QUARTER_PI);
								stroke(0);
								line(0,0,5*comprimento/12,0);
								noStroke();
								ellipse(5*comprimento/12,0,comprimento/5,comprimento/5);
							popMatrix();
							fill(0xff91d6f7);
							ellipse(0, 0, 1.3f*(comprimento/5), 1.3f*(comprimento/5));
						popMatrix();
						fill(0xfffc928f);
						ellipse(0,0,1.1f*(comprimento/5),1.1f*(comprimento/5));
					popMatrix();
					fill(0xff91d6f7);
					ellipse(0, 0, 1.3f*(comprimento/5), 1.3f*(comprimento/5));
				popMatrix();
			popMatrix();		
		popMatrix();
		
		// No fill() call here; the main carbons reuse the carbon colour set just before the last
		// popMatrix.
		ellipse(-comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		ellipse(comprimento/4,0,1.3f*(comprimento/5),1.3f*(comprimento/5));
		
	popMatrix();
	}
	/**
	 * Adds the increment while angle is below PI. The last step can overshoot PI, and the next
	 * call clamps it back to exactly PI.
	 */
	public void abrir(float incremento){
		if (angle<PI){
			angle=angle+incremento;
		} else {angle=PI;}
	}
	 /**
	  * Decreases the angle only while it is above 0, with no clamp, so it can end up to one
	  * increment below 0.
	  */
	 public void fechar(float incremento){
	 	if(angle>0){
	 		angle=angle-incremento;
	 	}
	}
	/**
	 * Rotates the whole molecule, which every display method applies through rotate(inc).
	 */
	public void girar(float incremento){
			inc=inc+incremento;	
	}
	public void andar(float dx, float dy){
		xpos=xpos+dx;
		ypos=ypos+dy;
	}
	/**
	 * Euclidean distance between the two monomer centres.
	 */
	public float distancia(Monomero d){
		return(dist(xpos,ypos,d.xpos,d.ypos));
	}
}  
  /**
   * Launches the sketch by class name, with a white background around the window.
   */
  static public void main(String[] args) {
    PApplet.main(new String[] { "--bgcolor=#FFFFFF", "Polimerizacao_Cadeia" });
  }
}
